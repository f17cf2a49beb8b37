/*
 * Storage screen that shows a breakdown of device storage and a usage bar. initContent asks
 * StoragePresenter to load data, and the presenter drives the screen back through the StorageView
 * methods: it shows a loading dialog, fills the text views, sizes the bar or shows an error toast.
 * Dismissing the loading dialog triggers the interstitial request, and the three click listeners
 * reach the app and view through this fragment.
 */
package com.telnovo.full.fragments.fragment_storage;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.ads.AdManager;
import com.telnovo.full.dialogs.LoaderDialog;
import com.telnovo.full.simple_stack.base.BaseFragment;
import com.telnovo.full.simple_stack.base.BasePresenter;
import com.telnovo.full.utils.DebugLog;

import me.grantland.widget.AutofitTextView;

public class StorageFragment extends BaseFragment implements StorageView {

    /**
     * The view fields are package-private because StorageFragment_ViewBinding assigns them during
     * bindViews, and they are null before binding and again after unbinding.
     */
    AutofitTextView imagesParam;
    AutofitTextView docsParam;
    AutofitTextView othersParam;
    AutofitTextView musicParam;
    AutofitTextView videoParam;
    AutofitTextView appsParam;
    AutofitTextView totalSize;
    AutofitTextView totalFree;
    AutofitTextView totalJunk;
    LinearLayout storageInfoGraphLl;
    View storageInfoGraphUsed;
    View storageInfoGraphAvailable;
    AutofitTextView titleOur;
    AutofitTextView confirmPhoto;
    AutofitTextView deviceStatusTxt;
    TextView backBtn;
    RelativeLayout cleanJunkContainer;
    /**
     * Created on the first showLoading and reused for the rest of this fragment instance's life.
     */
    private LoaderDialog loadingDialog;
    App app = App.getInstance();
    /**
     * Set by createPresenter, and getPresenter, initContent and hideLoading all need it to be
     * non-null first.
     */
    private StoragePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_storage;
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected String getScreenName() {
        return app.getResources().getString(R.string.ga_sc_storage);
    }

    @Override
    protected void releaseViews() {

    }

    @Override
    protected void unregisterListeners() {

    }

    @Override
    protected void bindViews() {
        // ButterKnife finds StorageFragment_ViewBinding for this class and fills every view field
        // from the inflated view.
        ButterKnife.bind(this, view);
    }

    @Override
    public void showLoading() {
        if (!isAdded()) {
            return;
        }

        if (loadingDialog == null) {
            loadingDialog = new LoaderDialog(MainActivity.getInstance(view.getContext()), true, true);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }


    @Override
    public void hideLoading() {
        if (!isAdded()) {
            return;
        }

        // The interstitial is requested only when a visible dialog is dismissed, so a second
        // hideLoading, or one with no dialog showing, does nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            presenter.onInterstitialRequested();
        }
    }

    @Override
    public void onStop() {
        // Leaving the screen while the scan is still loading therefore also requests the
        // interstitial, because hideLoading does so whenever it closes a visible dialog.
        hideLoading();
        super.onStop();
    }

    @Override
    public void showInterstitial() {
        AdManager.getInstance()
                .showInterstitial(view.getContext(), AdManager.AdName.INTERSTITIAL_TEST, true, null);
    }

    @Override
    public void showError() {
        if (!isAdded()) {
            return;
        }

        Toast.makeText(view.getContext(), "Couldnt fetch storage data", Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public void createPresenter() {
        presenter = new StoragePresenter(this);
    }


    private void setupListeners() {
        cleanJunkContainer.setOnClickListener(new CleanJunkClickListener(this));
        backBtn.setOnClickListener(new BackClickListener(this));
        confirmPhoto.setOnClickListener(new ConfirmClickListener(this));
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // loadData runs before the listeners are attached, and its result reaches the views later
        // on the main thread, after at least the presenter's 300 ms delay.
        super.initContent(savedInstanceState);
        DebugLog.debug("Storage", "A1 ");
        setupTitle();
        presenter.loadData();
        setupListeners();
    }

    /**
     * Builds one spannable title from the try_our string in white, a space, and the
     * booster_cleaner string in the base progress-bar colour, with each span covering its whole
     * piece.
     */
    private void setupTitle() {
        Context context = view.getContext();

        String our = context.getString(R.string.try_our);
        String booster = context.getString(R.string.booster_cleaner);

        SpannableStringBuilder text = new SpannableStringBuilder();
        SpannableString ourText = new SpannableString(our);
        ourText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)), 0,
                ourText.length(), 0);
        text.append(ourText);
        text.append(new SpannableString(" "));
        SpannableString boosterText = new SpannableString(booster);
        boosterText
                .setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.taken_storage_prog_bar)), 0,
                        boosterText.length(), 0);
        text.append(boosterText);
        titleOur.setText(text, TextView.BufferType.SPANNABLE);
    }

    @Override
    public void showStorageInfo(String status, String images, String video, String music, String docs, String others,
                                String junk, String apps, String totalStorage, String free) {

        // Results can arrive after the fragment has been detached, and in that case the update is
        // dropped.
        if (!isAdded()) {
            return;
        }

        deviceStatusTxt.setText(status);
        imagesParam.setText(images);
        videoParam.setText(video);
        musicParam.setText(music);
        docsParam.setText(docs);
        othersParam.setText(others);
        totalJunk.setText(junk);
        appsParam.setText(apps);
        totalSize.setText(totalStorage);
        totalFree.setText(free);
    }

    @Override
    public void showStorageGraph(long total, long used, int resId) {
        if (!isAdded()) {
            return;
        }

        // data weight
        storageInfoGraphLl.setWeightSum(total);
        // data used
        LinearLayout.LayoutParams paramsData = (LinearLayout.LayoutParams) storageInfoGraphUsed.getLayoutParams();
        // The used bar's weight is the used amount against a weight sum equal to the total, so its
        // share of the row is used/total; for example, a total of 200 and used of 150 fill 75%.
        paramsData.weight = used;
        storageInfoGraphUsed.setLayoutParams(paramsData);
        // resId is a colour resource id chosen by the presenter and resolved here against the
        // view's context.
        storageInfoGraphUsed.setBackgroundColor(ContextCompat.getColor(view.getContext(), resId));
    }
}
