/*
 * Subscription screen for the VIP offer. initContent wires the back button and two purchase areas,
 * then asks VipPresenter for the per-month text, which comes straight back through
 * showPerMonthPrice. Both purchase areas log the same analytics event and call
 * setFeatureEnabled(null, true) on the main activity. Billing outcomes arrive as BillingHolder
 * events on the main thread, but only between onStart and onStop. Each outcome shows a toast and
 * logs an analytics event with its own label.
 */
package com.telnovo.full.fragments.fragment_vip;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.events.BillingHolder;
import com.telnovo.full.simple_stack.base.BaseFragment;
import com.telnovo.full.simple_stack.base.BasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipFragment extends BaseFragment implements VipView {

    /**
     * The view fields are filled by ButterKnife in bindViews from the layout's ids, and they stay
     * null until that has run.
     */
    TextView goBackBtn;
    RelativeLayout buyOneMonthRl;
    LinearLayout oneMonthLl;
    TextView perMonthTv;
    /**
     * This is built in createPresenter. initContent calls updatePrice on it, so createPresenter
     * must have run before initContent.
     */
    private VipPresenter presenter;

    private void setupClickListeners() {

        // Back navigation goes to the main activity's onBackPressed. The isAdded check drops taps
        // that arrive after the fragment has been detached.
        goBackBtn.setOnClickListener((v) -> {
            if (isAdded()) {
                MainActivity.getInstance(rootView.getContext()).onBackPressed();
            }
        });

        // This row and the linear block below run identical code, so a tap on either starts the
        // same flow. Screen, action and category for the event come from string resources. The
        // label is null here, while billing results pass a specific one.
        buyOneMonthRl.setOnClickListener((view) -> {

            App.logEvent(context.getResources().getString(R.string.ga_sc_vip),
                    context.getString(R.string.ga_action_subscribe),
                    context.getString(R.string.ga_ev_cat_vip), null
            );

            MainActivity.getInstance(this.rootView.getContext()).setFeatureEnabled(null, true);
        });

        oneMonthLl.setOnClickListener((view) -> {

            App.logEvent(context.getResources().getString(R.string.ga_sc_vip),
                    context.getString(R.string.ga_action_subscribe),
                    context.getString(R.string.ga_ev_cat_vip), null
            );

            MainActivity.getInstance(this.rootView.getContext()).setFeatureEnabled(null, true);
        });


    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected String getScreenName() {
        return context.getResources().getString(R.string.ga_sc_vip);
    }

    @Override
    protected void bindViews() {
        ButterKnife.bind(this, this.rootView);
    }

    @Override
    public void createPresenter() {
        presenter = new VipPresenter(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fragment is registered only while started, so billing events posted while it is
        // stopped are not delivered here. onStop unregisters before calling super, which keeps the
        // register and unregister calls paired.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * This runs on the main thread, so the toasts and resource reads are allowed here. Null events
     * are skipped, and so are events that arrive while the fragment is detached or has no root
     * view. A subscribed holder wins over its purchase. A purchase that is neither a success nor
     * cancelled shows and logs nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriptionEvent(BillingHolder holder) {

        if(holder==null) return;
        if(!isAdded()) return;
        if(rootView==null) return;
        if (holder.isSubscribed()) {

            Toast.makeText(rootView.getContext(), "Already Subscribed", Toast.LENGTH_LONG).show();


            App.logEvent(context.getResources().getString(R.string.ga_sc_vip),
                    context.getString(R.string.ga_action_subscribe),
                    context.getString(R.string.ga_ev_cat_vip), context.getString(R.string.ga_ev_already_subscribed)
            );


        } else if(holder.getPurchase()!=null){


            if (holder.getPurchase().isSuccess()) {

                Toast.makeText(rootView.getContext(), "subscribed with success", Toast.LENGTH_LONG).show();


                App.logEvent(context.getResources().getString(R.string.ga_sc_vip),
                        context.getString(R.string.ga_action_subscribe),
                        context.getString(R.string.ga_ev_cat_vip), context.getString(R.string.ga_ev_subscribed_with_success)
                );

            } else if (holder.getPurchase().isCancelled()) {
                Toast.makeText(rootView.getContext(), "cancel", Toast.LENGTH_LONG).show();



                App.logEvent(context.getResources().getString(R.string.ga_sc_vip),
                        context.getString(R.string.ga_action_subscribe),
                        context.getString(R.string.ga_ev_cat_vip), context.getString(R.string.ga_ev_subscribed_cancel)
                );
            }



        }

    }


    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);

        setupClickListeners();

        // The text returns synchronously through showPerMonthPrice before this call ends.
        presenter.updatePrice();

    }

    @Override
    public void showPerMonthPrice(String s) {

        // This is skipped when the fragment is detached, since unbinding may already have set
        // perMonthTv to null.
        if (!isAdded()) return;
        perMonthTv.setText(s);

    }

    @Override
    protected void releaseViews() {

    }

    @Override
    protected void unregisterListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip;
    }
}
