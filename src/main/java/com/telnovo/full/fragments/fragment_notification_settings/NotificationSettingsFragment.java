/*
 * Screen listing every notification type with its on and sound toggles, plus a back button. Views
 * are bound through ButterKnife. initContent then fills the list with an adapter over all
 * NotificationType values and wires the back button to the activity's back handling. The presenter
 * only holds a reference to this view.
 */
package com.telnovo.full.fragments.fragment_notification_settings;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.telnovo.full.R;
import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.simple_stack.base.BaseFragment;
import com.telnovo.full.simple_stack.base.BasePresenter;

import java.util.Arrays;
import java.util.List;

public class NotificationSettingsFragment extends BaseFragment implements NotificationSettingsView {

    NotificationSettingsPresenter presenter;
    NotificationAdapter adapter;

    RecyclerView rvNotificationList;

    TextView goBackBtn;

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected String getScreenName() {
        return NotificationSettingsFragment.class.getSimpleName();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notification_settings;
    }

    @Override
    protected void bindViews() {
        // setupList and setupGoBack use rvNotificationList and goBackBtn, so they rely on this
        // binding having run.
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void createPresenter() {
        presenter = new NotificationSettingsPresenter(this);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {

        setupList();
        setupGoBack();
    }


    private void setupList() {

        // Arrays.asList keeps declaration order, so the rows appear as FALL and then BATTERY.
        List<NotificationType> types = Arrays.asList(NotificationType.values());

        adapter = new NotificationAdapter(MainActivity.getInstance(rootView.getContext()), types, new NotificationStatusListener(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.VERTICAL, false);
        rvNotificationList.setLayoutManager(layoutManager);
        rvNotificationList.setAdapter(adapter);
    }

    private void setupGoBack() {
        goBackBtn.setOnClickListener((v)-> {
            // Taps that arrive after the fragment has been detached do nothing.
            if(this.isAdded())
                    MainActivity.getInstance(rootView.getContext()).onBackPressed();
        });
    }

    @Override
    protected void unregisterListeners() {

    }

    @Override
    protected void releaseViews() {

    }
}
