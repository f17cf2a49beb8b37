/*
 * Hosts the app's fragments on a simple-stack backstack and runs the side drawer, sign-in state,
 * billing, deep links and the fall-detect job around them. createPresenter must run first, because
 * initContent then builds the navigator, menu, navigation, purchase listener, dynamic-link
 * handling, Facebook and Google sign-in and the login view state in a fixed order. Backstack
 * changes come back through handleStateChange, which tells the presenter the new top key and then
 * swaps fragments. Results of started activities return through onActivityResult under request
 * codes 999, 123 and 1984. Push and deep-link destinations are kept as a Feature under
 * "push_intent_extra" and opened by handlePushIntent, while the fall-detect job is cancelled on
 * resume and scheduled again on stop.
 */
package com.telnovo.full.activities.main_activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.GraphRequest;
import com.facebook.ProfileTracker;
import com.facebook.AccessTokenTracker;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.karumi.dexter.Dexter;
import com.pushwoosh.inapp.PushwooshInApp;
import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.activities.dev_settings_activity.DevSettingsActivity;
import com.telnovo.full.activities.splash_activity.SplashActivity;
import com.telnovo.full.ads.AdManager;
import com.telnovo.full.ads.BillingManager;
import com.telnovo.full.ads.LeadTestTracker;
import com.telnovo.full.ads.PermissionHelper;
import com.telnovo.full.bitmap.BaseActivity;
import com.telnovo.full.dialogs.PermissionDialog;
import com.telnovo.full.dialogs.PopupDialog;
import com.telnovo.full.enums.Feature;
import com.telnovo.full.enums.TestCategory;
import com.telnovo.full.events.BillingHolder;
import com.telnovo.full.fragments.fragment_battery.battery_key.BatteryKey;
import com.telnovo.full.fragments.fragment_hardware.hardware_key.HardwareKey;
import com.telnovo.full.fragments.fragment_history.history_key.HistoryKey;
import com.telnovo.full.fragments.fragment_home.home_key.HomeKey;
import com.telnovo.full.fragments.fragment_identify_game.identify_game_key.IdentifyGameKey;
import com.telnovo.full.fragments.fragment_notification_settings.notification_settings_key.NotificationSettingsKey;
import com.telnovo.full.fragments.fragment_screen_score.screen_score_key.ScreenScoreKey;
import com.telnovo.full.fragments.fragment_storage.storage_key.StorageKey;
import com.telnovo.full.fragments.fragment_vip.vip_key.VipKey;
import com.telnovo.full.fragments.login_flow.fragment_login.login_key.LoginKey;
import com.telnovo.full.navigation.FragmentStateChanger;
import com.telnovo.full.protect_phone_job_service.FallDetectJobService;
import com.telnovo.full.simple_stack.base.BaseKey;
import com.telnovo.full.utils.ActivityUtils;
import com.telnovo.full.utils.AdvertisingUtils;
import com.telnovo.full.utils.AppConstants;
import com.telnovo.full.utils.BillingCodes;
import com.telnovo.full.utils.DebugLog;
import com.telnovo.full.utils.ErrorReporter;
import com.telnovo.full.utils.GlideHelper;
import com.telnovo.full.utils.LocaleUtils;
import com.telnovo.full.utils.NetworkUtils;
import com.telnovo.full.utils.Prefs;
import com.facebook.login.widget.ProfilePictureView;
import com.unity3d.services.UnityServices;
import com.unity3d.services.core.properties.SdkProperties;
import com.unity3d.services.monetization.IUnityMonetizationListener;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;
import com.zhuinden.simplestack.BackstackDelegate;
import com.zhuinden.simplestack.History;
import com.zhuinden.simplestack.StateChange;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;

/**
 * Single activity of the app. It hosts the fragments through the simple-stack navigator
 * and the side navigation drawer.
 */
public class MainActivity extends BaseActivity implements MainView, com.zhuinden.simplestack.StateChanger,
                                                          IUnityMonetizationListener,
                                                          MainMenuAdapter.IOnItemInteraction
{
    /**
     * Owns the simple-stack backstack. It is created in initNavigatorState and gets its history
     * only in navigateTo through navigator.onCreate, so every getBackstack call, such as the one
     * in goToKey, needs navigateTo to have run first.
     */
    private BackstackDelegate navigator;
    /**
     * Applies each state change to the fragments inside R.id.root. It is built in initNavigation
     * before this activity is registered as state changer, because handleStateChange uses it.
     */
    private FragmentStateChanger fragmentStackChanger;
    /**
     * Set once by createPresenter. initNavigatorState and every presenter call in this class
     * assume it is already set.
     */
    private MainPresenter presenter;
    TextView devModeTv;
    TextView deviceParamsTv;
    ImageView testMicon;
    ImageView hamburgerIcon;
    DrawerLayout drawerLayout;
    TextView userDeviceNav;

    TextView userNameTv;
    TextView toolbarLoginTv;
    /**
     * Cached Facebook token. initFacebook and loginWithFacebook read the current one,
     * logOutFacebook clears it, and isFacebookLoggedIn treats null or expired as logged out.
     */
    AccessToken accessToken;
    TextView userNameNav;
    /**
     * Purchase-flow subscription from setupBilling. It stays null if subscribing threw, and
     * onDestroy ends and clears it.
     */
    private Subscription billingSubscription;
    ProfilePictureView facebookProfileIv;
    ProfilePictureView facebookProfileIvNav;
    ImageView googleProfileIv;
    ImageView googleProfileIvNav;
    ConstraintLayout profilePicCl;

    /**
     * Shared by onActivityResult, which passes it every result, and by the Facebook login callback
     * that loginWithFacebook registers on it.
     */
    private CallbackManager callbackManager;
    /**
     * Both trackers are created by initFacebook and stopped in onDestroy, so onDestroy relies on
     * initFacebook having run for this instance.
     */
    private AccessTokenTracker accessTokenTracker;
    private ProfileTracker profileTracker;
    RecyclerView rvMenuItems;
    /**
     * Built from MainMenuItem.values(), so an item's position is its declaration order.
     * clearForceLogin and setForceLogin index it by MainMenuItem.LOGIN.getId(), which must equal
     * that position.
     */
    private List<MainMenuItem> menuItems;
    /**
     * Set by initGoogleSignIn and set to null by signOutGoogle. signInWithGoogle starts a sign-in
     * only while it is set.
     */
    private GoogleSignInClient googleSignInClient;
    /**
     * Set together with the client in initGoogleSignIn. firebaseAuthWithGoogle signs in through
     * it, so a Google result must arrive after initGoogleSignIn and before signOutGoogle clears
     * it.
     */
    private FirebaseAuth firebaseAuth;
    /**
     * Created lazily by getLeadTestTracker, and replaced with a new tracker in each initContent.
     */
    private LeadTestTracker leadTestTracker;
    private MainMenuAdapter menuAdapter;
    /**
     * Holds the delayed login check posted by showLoginDialog. releaseViews drops its pending
     * callbacks and the reference.
     */
    private Handler handler;

    /**
     * Application singleton, read once when the activity instance is built.
     */
    private App app = App.getInstance();
    /**
     * Null until scheduleFallDetectJob builds it. Until then cancelFallDetectJob does nothing, as
     * in the first onResume.
     */
    private FirebaseJobDispatcher jobDispatcher = null;



    /**
     * Sets the toolbar logo and the drawer toggle icon from drawables; initContent calls it as its
     * last step.
     */
    private void setupIcons()
    {
        testMicon.setImageDrawable(App.getAppContext().getResources()
                .getDrawable(R.drawable.logo_blue_testm_big));

        hamburgerIcon.setImageDrawable(App.getAppContext().getResources()
                .getDrawable(R.drawable.testm_action_menu));
    }


    /**
     * Reads the current user from the App's own FirebaseAuth. routeToLogin and restoreLoginState
     * consult it only after the Facebook and FirebaseAuth.getInstance checks have failed.
     */
    private boolean isAppUserLoggedIn()
    {
        FirebaseUser user = App.getAppContext().getFirebaseAuth().getCurrentUser();

        return user != null;
    }


    /**
     * A token that exists but has expired counts as logged out, so loginWithFacebook asks for a
     * new login instead of loading the profile.
     */
    private boolean isFacebookLoggedIn()
    {
        return accessToken != null && !accessToken.isExpired();
    }


    private boolean isFirebaseLoggedIn()
    {
        return FirebaseAuth.getInstance().getCurrentUser() != null;
    }


    /**
     * The drawer hangs on the end edge, so every drawer check and move here uses Gravity.END; in a
     * right-to-left layout that edge is the left side.
     */
    private boolean isDrawerOpen()
    {
        return drawerLayout.isDrawerOpen(Gravity.END);
    }


    /**
     * The LOGIN menu item acts as a logout while a session exists. It ends only the first session
     * found in the order Facebook, Firebase, app user, and opens the login screen only when none
     * is found. Example: with a live Facebook token and a Firebase user, this click runs only the
     * Facebook logout.
     */
    private void routeToLogin()
    {
        if (isFacebookLoggedIn())
        {
            presenter.logOutFacebook();
        }
        else if (isFirebaseLoggedIn())
        {
            presenter.signOutGoogle();
        }
        else if (isAppUserLoggedIn())
        {
            presenter.signOut();
        }
        else
        {
            presenter.openLogin(true, false);
        }
    }


    private void openDrawer()
    {
        drawerLayout.openDrawer(Gravity.END);
    }


    /**
     * Logs the current history, which needs the backstack that navigateTo set up. The fragment
     * changer is built before this activity becomes state changer, because registering can deliver
     * a first state change to handleStateChange at once.
     */
    private void initNavigation()
    {
        DebugLog.info("MainActivity", "History [" + Arrays.toString(navigator.getBackstack().getHistory().toArray()) + "]");
        fragmentStackChanger = new FragmentStateChanger(getSupportFragmentManager(), R.id.root);

        navigator.setStateChanger(this);
    }


    /**
     * A confirmed dismissal opens the usage access settings, whose result returns as request code
     * 1984. A dismissal without confirmation does nothing more.
     */
    private void showUsageAccessDialog()
    {
        if (!ActivityUtils.isActivityValid(this)) return;

        PermissionDialog permissionDialog = new PermissionDialog(this);
        permissionDialog.show();

        permissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                if (permissionDialog.isConfirmed())
                {
                    openUsageAccessSettings();
                }
            }
        });
    }


    /**
     * Opens or closes the end drawer depending on its current state; the hamburger icon calls it.
     */
    private void toggleDrawer()
    {
        if (isDrawerOpen())
        {
            closeDrawer();
        }
        else
        {
            openDrawer();
        }
    }


    /**
     * The params are cast to ConstraintLayout params, so profilePicCl must sit inside a
     * ConstraintLayout. getDimension returns pixels as a float and the cast drops the fraction, so
     * 12.75 px becomes 12.
     */
    private void setProfileMarginStart(int dimenResId)
    {
        if (ActivityUtils.isActivityValid(this))
        {
            ConstraintLayout.LayoutParams params = (ConstraintLayout
                            .LayoutParams) profilePicCl.getLayoutParams();

            params.setMarginStart((int) App.getAppContext()
                            .getResources().getDimension(dimenResId));

            profilePicCl.setLayoutParams(params);
        }
    }


    /**
     * The login text always opens login with forceLogin true, so no force_login_key is stored. The
     * dev-mode label starts DevSettingsActivity only on a debug build, and the hamburger icon
     * toggles the drawer.
     */
    private void setupClickListeners()
    {
        toolbarLoginTv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                presenter.openLogin(true, false);
            }
        });

        devModeTv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (!ActivityUtils.isActivityValid(MainActivity.this)) return;

                if (App.isDebugBuild)
                {
                    startActivity(new Intent(MainActivity.this, DevSettingsActivity.class));
                }
            }
        });

        hamburgerIcon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                toggleDrawer();
            }
        });
    }


    /**
     * Parses the page value as an integer feature code and stores it as the pending destination
     * through the presenter. A non-numeric value such as "home" throws NumberFormatException
     * inside the try; it is reported and no destination is set.
     */
    private void navigateToDeepLinkPage(String goToPage)
    {
        try
        {
            Feature feature = Feature.fromCode(Integer.valueOf(goToPage));
            presenter.setPushDestination(feature);
        }
        catch (Exception e)
        {
            ErrorReporter.report(e);
        }
    }


    /**
     * The tag here matches the one set in scheduleFallDetectJob, which is how this cancel finds
     * the job.
     */
    private void cancelFallDetectJob()
    {

        if (jobDispatcher != null)
        {
            jobDispatcher.cancel(FallDetectJobService.class.getSimpleName());
        }
    }


    /**
     * Cancels first and then schedules again only if scheduleFallDetectJob's conditions still
     * hold. When they fail, the job stays cancelled.
     */
    private void rescheduleFallDetectJob()
    {
        cancelFallDetectJob();
        scheduleFallDetectJob();
    }


    /**
     * Asks for camera and storage together; CameraPermissionListener receives the outcome.
     */
    private void requestCameraPermission()
    {
        PermissionHelper.requestPermissions(this, new PermissionHelper.PermissionTypes[] {
            PermissionHelper.PermissionTypes.CAMERA,
            PermissionHelper.PermissionTypes.STORAGE
        }, new CameraPermissionListener(this));
    }

    /**
     * Opens storage only with usage-stats access. Without it the access dialog is shown, and the
     * settings round trip comes back as request code 1984.
     */
    final void openStorageScreen()
    {
        if (!ActivityUtils.isActivityValid(this)) return;

        if (app.hasUsageStatsPermission())
        {
            goToKey(StorageKey.create());
        }
        else
        {
            showUsageAccessDialog();
        }
    }


    /**
     * Asks for storage, camera and audio through PermissionHelper with VideoPermissionListener. It
     * then runs a Dexter check for external storage read and write and audio recording.
     */
    private void requestVideoPermissions()
    {
        PermissionHelper.requestPermissions(this, new PermissionHelper.PermissionTypes[] {
            PermissionHelper.PermissionTypes.STORAGE, PermissionHelper.PermissionTypes.CAMERA,
            PermissionHelper.PermissionTypes.AUDIO
        }, new VideoPermissionListener(this));

        // onSameThread makes Dexter call its listener on the thread that called check(), and
        // errors in the request go to PermissionErrorListener.
        Dexter.withActivity(this)
              .withPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO)
              .withListener(new MultiplePermissionsHandler(this))
              .onSameThread()
              .withErrorListener(new PermissionErrorListener(this))
              .check();
    }



    /**
     * Closes the end drawer; onBackPressed and onMenuItemClick both call it.
     */
    private void closeDrawer()
    {
        drawerLayout.closeDrawer(Gravity.END);
    }


    /**
     * Returns the Bundle stored under "bundleExtra" in the activity's extras, or null when there
     * are no extras. handlePushIntent(true) reads push data from it.
     */
    private Bundle getExtraBundle()
    {
        if (getExtras() != null)
        {
            return getExtras().getBundle("bundleExtra");
        }

        return null;
    }


    /**
     * Sends an asynchronous Graph "me" request for id, name, picture and email. When the response
     * arrives, the presenter gets the JSON and signs in with the same token.
     */
    final void loadFacebookProfile()
    {
        GraphRequest request = GraphRequest.newMeRequest(accessToken, (object, response) ->
        {
            presenter.handleUserJson(object);
            presenter.signInWithFacebook(accessToken, object);
        });
        // setForceLogin(true) runs right away, before the Graph response arrives.
        presenter.setForceLogin(true);

        Bundle params = new Bundle();
        params.putString("fields", "id,name,picture,email");
        request.setParameters(params);
        request.executeAsync();
    }


    /**
     * Starts the system usage access settings for result code 1984, but only if some activity can
     * handle that intent; otherwise nothing happens.
     */
    private void openUsageAccessSettings()
    {
        if (!ActivityUtils.isActivityValid(this)) return;

        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);

        if (intent.resolveActivity(getPackageManager()) != null)
        {
            startActivityForResult(intent, 1984);
        }
    }


    /**
     * Shows the user already signed in at startup, checking Facebook first, then a Firebase user
     * with their photo, then an app user without a photo. An app user whose name comes back null
     * is not shown, and with no session nothing changes.
     */
    private void restoreLoginState()
    {
        if (isFacebookLoggedIn())
        {
            loadFacebookProfile();
        }
        else if (isFirebaseLoggedIn())
        {
            FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
            String username = userDisplayName(firebaseUser);
            presenter.showSignedInUser(username, firebaseUser.getPhotoUrl());
        }
        else if (isAppUserLoggedIn())
        {
            String username = presenter.getUserDisplayName();

            if (username != null)
            {
                presenter.showSignedInUser(username, null);
            }
        }
    }


    /**
     * Subscribes to the purchase flow for the activity's lifetime. Every result is posted on the
     * EventBus as a BillingHolder before it is checked. Only a successful result whose purchase is
     * PURCHASED marks the user subscribed and tracks the purchase event. An exception while
     * subscribing is printed and leaves billingSubscription null.
     */
    private void setupBilling()
    {
        try
        {
            billingSubscription = com.github.lukaspili.reactivebilling.ReactiveBilling.getInstance(this)
                            .purchaseFlow().subscribe((rx.functions.Action1<com.github.lukaspili.reactivebilling.response.PurchaseResponse>) purchaseResult ->
                            {
                                org.greenrobot.eventbus.EventBus.getDefault().post(new BillingHolder(purchaseResult));

                                if (purchaseResult.isSuccess())
                                {
                                    if (purchaseResult.getPurchase() != null && purchaseResult.getPurchase()
                                                    .getPurchaseState() == com.github.lukaspili.reactivebilling.model.PurchaseState.PURCHASED)
                                    {
                                        BillingManager.setSubscribed(true);
                                        App.trackScreen(App.getStringRes(R.string.tune_purchase_event));
                                    }

                                    DebugLog.debug("alexkay", "purchase isSuccess");
                                }
                                else if (purchaseResult.isCancelled())
                                {
                                    DebugLog.debug("alexkay", "purchase isCancelled");
                                }
                                else
                                {
                                    DebugLog.debug("alexkay",
                                                   "purchase result code: " + BillingCodes
                                                                   .getDescription(purchaseResult.getResponseCode()));
                                }
                            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * The enum order fixes the drawer order. Items slide in from the left, taking 90 ms to add and
     * 325 ms to remove.
     */
    private void setupMenu()
    {
        menuItems = Arrays.asList(MainMenuItem.values());
        menuAdapter = new MainMenuAdapter(this, menuItems, this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false);

        rvMenuItems.setLayoutManager(layoutManager);

        RecyclerView.ItemAnimator anim = new jp.wasabeef.recyclerview.animators.SlideInLeftAnimator();
        anim.setAddDuration(90L);
        anim.setRemoveDuration(325L);
        rvMenuItems.setItemAnimator(anim);

        rvMenuItems.setAdapter(menuAdapter);
    }


    @Override
    public void openHistory()
    {
          goToKey(HistoryKey.create());
    }


    /**
     * Opens the classic app's Play Store page through the market scheme. When no app handles that
     * scheme, ActivityNotFoundException leads to the web page URL instead.
     */
    @Override
    public void openClassicVersion()
    {
        String appPackageName = App.getAppContext().getResources().getString(R.string.testm_old_package);

        try
        {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        }

        catch (ActivityNotFoundException anfe)
        {
            startActivity(new Intent(Intent.ACTION_VIEW,
                                     Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }


    @Override
    public void openSelfieTest()
    {
        if (ActivityUtils.isActivityValid(this))
        {
            openSelfieCapture();
        }
    }


    @Override
    public void openScreenTest()
    {
        if (ActivityUtils.isActivityValid(this))
        {
            openScreenGame();
        }
    }


    /**
     * Shows a long snackbar on the container view, or nothing when the activity is no longer
     * valid.
     */
    @Override
    public void showNoConnectionMessage()
    {
        if (ActivityUtils.isActivityValid(this))
        {
            Snackbar.make(findViewById(R.id.container),
                                       App.getStringRes(R.string.no_connection_message),
                                       Snackbar.LENGTH_LONG).show();
        }
    }


    /**
     * Starts a Branch session for the launch intent's data; onStart calls it through the presenter
     * each time. When the link data has a forcelogin key and the presenter is not in force-login
     * state, the TUNE_EVENT code is made a string, parsed back by navigateToDeepLinkPage and
     * opened at once from extras. Errors are only logged.
     */
    @Override
    public void initBranchSession()
    {
        io.branch.referral.Branch.getInstance()
            .initSession((object, error) ->
            {
                if (error == null)
                {
                    DebugLog.info("BRANCH SDK", object.toString());
                    if (object.has("forcelogin") && !presenter.isForceLogin())
                    {
                        navigateToDeepLinkPage(Feature.TUNE_EVENT.getCode() + "");
                        handlePushIntent(false);
                    }
                }
                else
                {
                    DebugLog.info("BRANCH SDK", error.getMessage());
                }
            }, getIntent().getData(), this);
    }


    @Override
    public void openNotificationSettings()
    {
        goToKey(NotificationSettingsKey.create());
    }


    /**
     * Sets the LOGIN item title back to login and refreshes only that row; setForceLogin sets the
     * logout title the same way.
     */
    @Override
    public void clearForceLogin()
    {
        menuItems.get(MainMenuItem.LOGIN.getId()).setTitle(getString(R.string.menu_login));
        menuAdapter.refreshItem(MainMenuItem.LOGIN.getId());
    }


    /**
     * Opens login with forceLogin true and the prompt flag set, so the screen gets cancelBackKey
     * false and prompt true, as traced in openLogin.
     */
    @Override
    public void promptLogin()
    {
        presenter.openLogin(true, true);
    }


    @Override
    public void setForceLogin()
    {
        menuItems.get(MainMenuItem.LOGIN.getId()).setTitle(getString(R.string.menu_logout));
        menuAdapter.refreshItem(MainMenuItem.LOGIN.getId());
    }


    /**
     * Shows the interstitial offer wall only when the activity is valid and online; offline it
     * shows a long snackbar instead.
     */
    @Override
    public void openOfferWall()
    {
        if (ActivityUtils.isActivityValid(this))
        {
            if (NetworkUtils.isConnected(this))
            {
                AdManager.getInstance()
                    .showOfferWall(this, AdManager.AdName.INTERSTITIAL_OFFER_WALL,
                        true, null);
            }
            else
            {
                Snackbar.make(findViewById(R.id.container),
                              App.getStringRes(R.string.no_internet_connection_message),
                              Snackbar.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Offline, only the no-connection message is shown. Online, a live token loads the profile at
     * once; otherwise FacebookLoginCallback is registered on callbackManager and login is asked
     * with public_profile and email, with the result arriving through onActivityResult.
     */
    @Override
    public void loginWithFacebook()
    {
        if (NetworkUtils.isConnected(this))
        {
            accessToken = AccessToken.getCurrentAccessToken();
            if (isFacebookLoggedIn())
            {
                loadFacebookProfile();
            }
            else
            {
                // request FB login
                com.facebook.login.LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));
                com.facebook.login.LoginManager.getInstance()
                            .logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
            }
        }
        else
        {
            presenter.showNoConnectionMessage();
        }
    }


    /**
     * Reads any Firebase dynamic link in the launch intent. Both listeners are bound to this
     * activity, so they are removed when it stops and are not called after that.
     */
    @Override
    public void handleDynamicLink()
    {
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(getIntent())
            .addOnSuccessListener(this,
                        new OnSuccessListener<PendingDynamicLinkData>()
                        {
                            @Override
                            public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData)
                            {
                                if (pendingDynamicLinkData != null)
                                {
                                    Uri deepLinkData = pendingDynamicLinkData.getLink();

                                    // A link data without a link carries no campaign either.
                                    if (deepLinkData != null)
                                    {
                                        // String.valueOf turns a missing parameter into the text
                                        // "null", which is why the checks below compare against
                                        // "null". Example: a link with utm_source=mail and no
                                        // utm_campaign logs nothing, because the campaign reads as
                                        // "null".
                                        String source = String.valueOf(deepLinkData
                                                                .getQueryParameter("utm_source"));
                                        String campaign = String.valueOf(deepLinkData
                                                                .getQueryParameter("utm_campaign"));
                                        String medium = String.valueOf(deepLinkData
                                                                .getQueryParameter("utm_medium"));
                                        String term = String.valueOf(deepLinkData
                                                                .getQueryParameter("utm_term"));
                                        String newContent = String.valueOf(deepLinkData
                                                                .getQueryParameter("utm_content"));

                                        // Campaign details are logged only when both source and
                                        // campaign are present; medium, term and content are added
                                        // only when present. The source is also saved in Prefs.
                                        if (source != null && !source.equals("null"))
                                        {
                                            if (campaign != null && !campaign.equals("null"))
                                            {
                                                Bundle bundle = new Bundle();
                                                Prefs.put("utm_source", source);
                                                bundle.putString("source", source);
                                                bundle.putString("campaign", campaign);

                                                if (medium != null && !medium.equals("null"))
                                                {
                                                    bundle.putString("medium", medium);
                                                }
                                                if (term != null && !term.equals("null"))
                                                {
                                                    bundle.putString("term", term);
                                                }
                                                if (newContent != null && !newContent.equals("null"))
                                                {
                                                    bundle.putString("content", newContent);
                                                }
                                                App.logBundleEvent("campaign_details", bundle);
                                            }
                                        }
                                    }

                                    if (deepLinkData != null)
                                    {
                                        String deepLinkTypeValue = deepLinkData.getQueryParameter
                                                        (App.getStringRes(R.string.deep_link_type_key));

                                        // A link of the tune type stores the tune source in shared
                                        // preferences and sets TUNE_EVENT as the pending
                                        // destination.
                                        if (deepLinkTypeValue != null && deepLinkTypeValue.equals(App.getStringRes(
                                                        R.string.deep_link_type_tune)))
                                        {
                                            Prefs.getSharedPreferences()
                                                            .edit()
                                                            .putString("tune_source", App.getStringRes(
                                                                            R.string
                                                                                            .deep_link_type_tune))
                                                            .apply();
                                            presenter
                                                            .setPushDestination(Feature.TUNE_EVENT);
                                        }

                                        String deepLinkGoToFragmentValue = deepLinkData
                                                                        .getQueryParameter(
                                                                                        App.getStringRes(
                                                                                                        R.string
                                                                                                             .deep_link_go_to_page_key));

                                        // A go-to-page value is parsed as a feature code by
                                        // navigateToDeepLinkPage.
                                        if (deepLinkGoToFragmentValue != null)
                                        {
                                            DebugLog.error("deep\u00a0link\u00a0flow",
                                                           " 5 deepLinkToFragment: " +
                                                           deepLinkGoToFragmentValue);

                                            navigateToDeepLinkPage(
                                                            deepLinkGoToFragmentValue);
                                        }
                                    }

                                    // When the app is not visible, the task is rebuilt from
                                    // SplashActivity with this activity's extras under
                                    // "bundleExtra", and this instance finishes. Otherwise the
                                    // destination stored by setPushDestination is handled in place.
                                    if (!App.getAppContext().isAppVisible())
                                    {
                                        DebugLog.error("deep\u00a0link\u00a0flow",
                                                       "start splash: " + getExtras());
                                        Intent intent = new Intent(MainActivity.this,
                                                                   SplashActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        intent.putExtra("bundleExtra", getExtras());
                                        startActivity(intent);
                                        finish();
                                    }
                                    else
                                    {
                                        // handlePushIntent(false) reads the Feature that
                                        // setPushDestination stored in extras.
                                        handlePushIntent(false);
                                    }
                                }
                                else
                                {
                                    DebugLog.warn("MainActivity", "pendingDynamicLinkData: null");
                                }
                            }
                        })
            .addOnFailureListener(this,
                        new OnFailureListener()
                        {
                            @Override
                            public void onFailure(@NonNull Exception e)
                            {
                                DebugLog.debug("alexkay", "getDynamicLink:onFailure", e);
                            }
                        });
    }


    @Override
    public void openStoryTest()
    {
        if (ActivityUtils.isActivityValid(this))
        {
            openVideoCapture();
        }
    }


    /**
     * Starts the screen game, then marks the lead test tracker active and posts the full-test
     * start event to Pushwoosh in-app.
     */
    @Override
    public void openFullTest()
    {
        if (ActivityUtils.isActivityValid(this))
        {
            openScreenGame();
            getLeadTestTracker().setActive(true);
            PushwooshInApp.getInstance()
                            .postEvent(App.getStringRes(R.string.pw_full_test_start));
        }
    }


    /**
     * Removes every pending callback, including the delayed login check from showLoginDialog, so
     * that check cannot run after the views are released.
     */
    @Override
    protected void releaseViews()
    {
        if (handler != null)
        {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }


    @Override
    public void showDevMode()
    {
        if (ActivityUtils.isActivityValid(this))
        {
            devModeTv.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void signOutGoogle()
    {
        // This signs out of Firebase and drops both Google objects, so signInWithGoogle must create
        // a new client before the next sign-in.
        FirebaseAuth.getInstance().signOut();
        googleSignInClient = null;
        firebaseAuth = null;

        userNameTv.setVisibility(View.GONE);
        userNameNav.setVisibility(View.GONE);

        facebookProfileIv.setVisibility(View.VISIBLE);
        facebookProfileIvNav.setVisibility(View.VISIBLE);

        googleProfileIv.setVisibility(View.INVISIBLE);
        googleProfileIvNav.setVisibility(View.INVISIBLE);

        toolbarLoginTv.setVisibility(View.VISIBLE);

        presenter.setForceLogin(false);

        setProfileMarginStart(R.dimen.man_icon_start_marg);
    }


    @Override
    public void hideDevMode()
    {
        if (ActivityUtils.isActivityValid(this))
        {
            devModeTv.setVisibility(View.GONE);
        }
    }


    /**
     * Binds the annotated views found under the drawerLayout root.
     */
    @Override
    protected void initViews()
    {
        ButterKnife.bind(this, findViewById(R.id.drawerLayout));
    }


    /**
     * Shows the App Firebase user's name and falls back to the presenter's name when that name is
     * null or empty; no user gives "" from userDisplayName, so it falls back too. Clearing
     * force_login_key stops the delayed check in showLoginDialog from opening login.
     */
    public void restoreSessionUser()
    {
        FirebaseUser firebaseUser = app.getFirebaseAuth().getCurrentUser();
        String username = userDisplayName(firebaseUser);

        if (username == null || username.isEmpty())
        {
            username = presenter.getUserDisplayName();
        }

        presenter.showSignedInUser(username, null);
        Prefs.put("force_login_key", false);
    }


    /**
     * Checks 1.5 seconds later, and opens login only if force_login_key is still true and the
     * presenter is not in force-login state at that moment.
     */
    @Override
    public void showLoginDialog()
    {
        handler = new Handler();

        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (presenter != null &&
                    Prefs.getBoolean("force_login_key", false) &&
                    !presenter.isForceLogin())
                {
                    presenter.openLogin(false, false);
                }
            }
        }, 1500);
    }


    /**
     * Creates the tracker on first use, so callers never get null.
     */
    public LeadTestTracker getLeadTestTracker()
    {
        if (leadTestTracker == null)
        {
            leadTestTracker = new LeadTestTracker();
        }

        return leadTestTracker;
    }


    /**
     * The usage-access result for code 1984 also ends here, and from here storage permission is
     * asked through StoragePermissionListener.
     */
    @Override
    public void openStorage()
    {
        if (ActivityUtils.isActivityValid(this))
        {
            requestStoragePermission();
        }
    }


    @Override
    public void signInWithGoogle()
    {
        if (NetworkUtils.isConnected(this))
        {
            // This is a second check rather than an else, so sign-in starts in this same call if
            // initGoogleSignIn leaves a client set.
            if (googleSignInClient == null)
            {
                presenter.initGoogleSignIn();
            }

            if (googleSignInClient != null)
            {
                Intent signInIntent = googleSignInClient.getSignInIntent();
                startActivityForResult(signInIntent, 123);
            }
        }
        else
        {
            presenter.showNoConnectionMessage();
        }
    }


    public MainPresenter getPresenter()
    {
        return presenter;
    }


    /**
     * Clears the force-login state and signs out of FirebaseAuth; the Google client and the login
     * views are left as they are.
     */
    @Override
    public void signOut()
    {
        presenter.setForceLogin(false);
        FirebaseAuth.getInstance().signOut();
    }


    public void popToRoot()
    {
        popToIndex(0);
    }


    /**
     * Reports the restart, relaunches SplashActivity in a new task that clears this one, and
     * finishes.
     */
    public void restartApp()
    {
        DebugLog.debug("alexkay", "restartApp");
        ErrorReporter.reportWithMessage(new Throwable("restartApp"),"restartApp, App.getApp().getUserAppsInstalled() == null");
        final Intent intent = new Intent(this, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }


    /**
     * The dialog can't be closed by back or by a touch outside, so it closes only through its
     * buttons. Grant runs the video permission requests again; Decline only closes.
     */
    public void showCameraPermissionDialog()
    {
        AlertDialog cameraDialog = new AlertDialog.Builder(this).create();
        cameraDialog.setMessage("Camera Permissions were not granted");
        cameraDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Grant permission",
                               new DialogInterface.OnClickListener()
                               {
                                   @Override
                                   public void onClick(DialogInterface dialog, int which)
                                   {
                                       dialog.dismiss();
                                       requestVideoPermissions();
                                   }
                               });
        cameraDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Decline",
                               new DialogInterface.OnClickListener()
                               {
                                   @Override
                                   public void onClick(DialogInterface dialog, int which)
                                   {
                                       dialog.dismiss();
                                   }
                               });
        cameraDialog.setCancelable(false);
        cameraDialog.setCanceledOnTouchOutside(false);
        cameraDialog.show();
    }


    // Lets getInstance(Context) find this activity through any context that wraps it.
    @Override
    public Object getSystemService(@NonNull String name)
    {
        if (MainActivity.class.getSimpleName().equals(name))
        {
            return this;
        }

        return super.getSystemService(name);
    }


    /**
     * In right-to-left locales the name is wrapped on both sides with the rtl_symbol string. The
     * same text goes to the toolbar and to the drawer.
     */
    @Override
    public void showDeviceName(String deviceName)
    {
        if (ActivityUtils.isActivityValid(this))
        {
            if (LocaleUtils.isRightToLeft())
            {
                deviceParamsTv.setText(
                        String.format("%s%s%s", App.getStringRes(R.string.rtl_symbol), deviceName,
                                      App.getStringRes(R.string.rtl_symbol)));
                userDeviceNav.setText(
                        String.format("%s%s%s", App.getStringRes(R.string.rtl_symbol), deviceName,
                                      App.getStringRes(R.string.rtl_symbol)));
            }
            else
            {
                deviceParamsTv.setText(deviceName);
                userDeviceNav.setText(deviceName);
            }
        }
    }


    /**
     * Requests the storage permission.
     */
    public void requestStoragePermission()
    {
        if (!ActivityUtils.isActivityValid(this)) return;

        PermissionHelper.requestPermissions(this, new PermissionHelper.PermissionTypes[] {
                PermissionHelper.PermissionTypes.STORAGE
        }, new StoragePermissionListener(this));
    }


    /**
     * Passes the given value to the backstack's jumpToRoot; popToRoot passes 0.
     */
    public void popToIndex(int index)
    {
        navigator.getBackstack().jumpToRoot(index);
    }


    /**
     * Schedules only when the user has not purchased and the fall-detect advertise preference is
     * false. The job runs once, replaces any job with the same tag, is kept across reboots, and
     * may start any time in a window from 0 to the default interval in seconds; a default interval
     * of 15 minutes gives 0 to 900 seconds. Any failure in building or scheduling is reported, not
     * thrown.
     */
    public void scheduleFallDetectJob()
    {
        boolean adID = AdvertisingUtils.isPurchased(this);
        boolean fallDetectAdvertiseFlag = Prefs.getBoolean(AppConstants.fallDetectAdvertiseKey, false);
        DebugLog.error("TAGMARK", "check adv params");
        if (!adID && !fallDetectAdvertiseFlag)
        {
            try
            {
                DebugLog.error("TAGMARK", "start");

                // Create a new dispatcher using the Google Play driver.
                jobDispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(this));
                Job myJob = jobDispatcher.newJobBuilder()
                                .setService(FallDetectJobService.class)
                                .setTag(FallDetectJobService.class.getSimpleName())

                                .setRecurring(false)
                                .setReplaceCurrent(true)
                                .setLifetime(Lifetime.FOREVER)
                                .setTrigger(Trigger
                                                .executionWindow(0,
                                                                    (int) TimeUnit.MINUTES.toSeconds(Integer
                                                                                    .valueOf(AppConstants.defaultInterval))))
                                .setRetryStrategy(RetryStrategy.DEFAULT_LINEAR)
                                .build();

                // Schedule the job by passing it to the dispatcher.
                jobDispatcher.mustSchedule(myJob);
            }
            catch (Exception e)
            {
                DebugLog.error("TAGMARK", "error!!!!!!");
                ErrorReporter.report(e);
            }
        }
    }


    /**
     * Goes to the battery screen only when the presenter reports the battery test enabled.
     */
    public void openBatteryScreen()
    {
        if (presenter.isTestEnabled(TestCategory.BATTERY))
        {
            goToKey(BatteryKey.create());
        }
        else
        {
            presenter.showVideoTestIntro();
        }
    }


    /**
     * When the screen test is enabled, it asks the presenter for the permission screen, pushes the
     * identify game key and logs the analytics event. Otherwise it shows the screen test intro,
     * whose dismissal calls this method again.
     */
    public void openScreenGame()
    {
        if (presenter.isTestEnabled(TestCategory.SCREEN))
        {
            presenter.openPermissionScreen(TestCategory.SCREEN);
            goToKey(IdentifyGameKey.create());
            App.logEvent(app.getResources().getString(R.string.ga_sc_home),
                         app.getString(R.string.ga_action_home),
                         app.getString(R.string.ga_ev_cat_screen), null);
        }
        else
        {
            presenter.showScreenTestIntro();
        }
    }


    /**
     * When enabled, selfie capture starts with the camera and storage request; otherwise the intro
     * dialog runs and calls this method again on dismissal.
     */
    public void openSelfieCapture()
    {
        if (presenter.isTestEnabled(TestCategory.SELFIE))
        {
            requestCameraPermission();
        }
        else
        {
            presenter.showSelfieTestIntro();
        }
    }


    /**
     * When enabled, video capture starts with the storage, camera and audio requests; otherwise
     * the intro dialog runs and calls this method again on dismissal.
     */
    public void openVideoCapture()
    {
        if (presenter.isTestEnabled(TestCategory.VIDEO))
        {
            requestVideoPermissions();
        }
        else
        {
            presenter.showVideoTestIntro();
        }
    }


    /**
     * Logs the menu analytics event before going to the VIP screen.
     */
    public void openVipScreen()
    {
        App.logEvent(app.getResources().getString(R.string.ga_sc_home),
                     app.getString(R.string.ga_action_menu),
                     app.getString(R.string.ga_ev_cat_vip), null);

        goToKey(VipKey.create());
    }


    /**
     * The Facebook callback manager sees every result first, whatever its request code. After that
     * only three codes are handled: 999 for a screen score, 123 for Google sign-in and 1984 for
     * the usage access settings.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 999)
        {
            if (resultCode == Activity.RESULT_OK && data != null)
            {
                // A missing score reads as -1 and is ignored, while 0 or more is shown. The
                // history is reset to home first, so back from the score screen leads home.
                // Example: score 42 gives the history [Home, ScreenScore].
                int score = data.getIntExtra("score", -1);
                if (score > -1)
                {
                    replaceHistory(HomeKey.create());
                    ScreenScoreKey key = ScreenScoreKey.create();
                    Bundle args = new Bundle();
                    args.putInt("score", score);
                    key.createFragment().setArguments(args);
                    goToKey(key);
                }
            }
        }
        else if (requestCode == 123)
        {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try
            {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = task.getResult(ApiException.class);
                // The account's ID token becomes a Firebase credential. A failed Google sign-in
                // throws ApiException instead and shows a short snackbar.
                firebaseAuthWithGoogle(account);
            }
            catch (ApiException e)
            {
                // Google Sign In failed
                DebugLog.info("MainActivity", "Google sign in failed", e);
                Snackbar.make(findViewById(R.id.container),
                                           App.getStringRes(R.string.sign_in_failed),
                                           Snackbar.LENGTH_SHORT).show();
            }
        }
        else if (requestCode == 1984)
        {
            // Access is checked again after returning from settings, since the user may have left
            // it off. With access, the storage permission request follows.
            if (app.hasUsageStatsPermission())
            {
                openStorage();
            }
        }
    }


    /**
     * Back closes an open drawer and stops there. Otherwise the backstack pops, and only when it
     * has nothing to pop does the activity handle back itself.
     */
    @Override
    public void onBackPressed()
    {
        if (isDrawerOpen())
        {
            closeDrawer();

            return;
        }

        if (!navigator.onBackPressed())
        {
            super.onBackPressed();
        }
    }


    /**
     * Ends the purchase subscription and reports any error, then stops both Facebook trackers,
     * which must exist.
     */
    @Override
    protected void onDestroy()
    {
        try
        {
            if (billingSubscription != null && !billingSubscription.isUnsubscribed())
            {
                billingSubscription.unsubscribe();
                billingSubscription = null;
            }
        }
        catch (Exception e)
        {
            ErrorReporter.report(e);
        }

        accessTokenTracker.stopTracking();
        profileTracker.stopTracking();
        super.onDestroy();
    }


    /**
     * The Unity callbacks only log; no placement content is shown here.
     */
    @Override
    public void onPlacementContentReady(final String s, final PlacementContent placementContent)
    {
        DebugLog.debug("MainActivity", "unity placement ready: " + SdkProperties
                        .isInitialized());
    }


    @Override
    public void onPlacementContentStateChange(final String s,
                                              final PlacementContent placementContent,
                                              final UnityMonetization.PlacementContentState oldState,
                                              final UnityMonetization.PlacementContentState newState)
    {
        DebugLog.debug("MainActivity", "unity placement change");
    }


    @Override
    protected void onResume()
    {
        super.onResume();
        // The fall-detect job runs only while this activity is stopped. It is cancelled here on
        // resume and scheduled again in onStop through rescheduleFallDetectJob.
        cancelFallDetectJob();
        presenter.showLoginDialog();
    }


    /**
     * A Branch session starts on every onStart through the presenter.
     */
    @Override
    protected void onStart()
    {
        super.onStart();
        presenter.initBranchSession();
    }


    @Override
    protected void onStop()
    {
        super.onStop();
        rescheduleFallDetectJob();
    }


    @Override
    public void onUnityServicesError(final UnityServices.UnityServicesError error, final String message)
    {
        DebugLog.debug("MainActivity", "unity placement error");
    }


    /**
     * On any dismissal the selfie test is enabled, its first-time preference is stored, and
     * openSelfieCapture runs again.
     */
    @Override
    public void showSelfieTestIntro()
    {
        PopupDialog introDialog = new PopupDialog(this,
                                                       PopupDialog.DialogType.DIALOG_SELFIE);
        introDialog.show();

        introDialog.setOnDismissListener(
                        new DialogInterface.OnDismissListener()
                        {
                            @Override
                            public void onDismiss(DialogInterface dialog)
                            {
                                App.getAppContext()
                                                .setSelfieTestEnabled(true);
                                Prefs.put(AppConstants.selfieTestFirstTimeKey, true);
                                openSelfieCapture();
                            }
                        });
    }


    /**
     * On any dismissal the screen test is enabled, its first-time preference is stored, and
     * openScreenGame runs again.
     */
    @Override
    public void showScreenTestIntro()
    {
        PopupDialog introDialog = new PopupDialog(this,
                                                       PopupDialog.DialogType.DIALOG_SCREEN_GAME);
        introDialog.show();

        introDialog.setOnDismissListener(new DialogInterface
                                                .OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                App.getAppContext().setScreenTestEnabled(
                                true);
                Prefs.put(AppConstants.screenTestFirstTimeKey, true);
                openScreenGame();
            }
        });
    }


    /**
     * On any dismissal the video test is enabled, its first-time preference is stored, and
     * openVideoCapture runs again.
     */
    @Override
    public void showVideoTestIntro()
    {
        PopupDialog introDialog = new PopupDialog(this,
                                                       PopupDialog.DialogType.DIALOG_VIDEO);
        introDialog.show();

        introDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                App.getAppContext().setVideoTestEnabled(true);
                Prefs.put(AppConstants.videoTestFirstTimeKey, true);
                openVideoCapture();
            }
        });
    }


    @Override
    public void openHardwareInfo()
    {
        if (ActivityUtils.isActivityValid(this))
        {
            goToKey(HardwareKey.create());
        }
    }


    /**
     * Logs out of Facebook, forgets the token and returns the toolbar and drawer to the logged-out
     * layout with the login text shown.
     */
    @Override
    public void logOutFacebook()
    {
        com.facebook.login.LoginManager.getInstance().logOut();
        accessToken = null;

        userNameTv.setVisibility(View.GONE);
        userNameNav.setVisibility(View.GONE);

        facebookProfileIv.setProfileId("");
        facebookProfileIvNav.setProfileId("");
        toolbarLoginTv.setVisibility(View.VISIBLE);

        setProfileMarginStart(R.dimen.man_icon_start_marg);
        presenter.setForceLogin(false);
    }


    /**
     * Creates both Facebook trackers and reads the current token; onDestroy stops the trackers, so
     * this must run for each instance.
     */
    @Override
    public void initFacebook()
    {
        accessTokenTracker = new AccessTokenChangeListener(this);
        accessToken = AccessToken.getCurrentAccessToken();
        profileTracker = new ProfileChangeListener(this);
    }


    /**
     * Opens login without force, which stores force_login_key and sends cancelBackKey true to the
     * login screen.
     */
    @Override
    public void openTuneEvent()
    {
        if (ActivityUtils.isActivityValid(this))
        {
            presenter.openLogin(false, false);
        }
    }


    /**
     * Builds a sign-in client that asks for email and an ID token for the configured web client
     * ID; firebaseAuthWithGoogle exchanges that token.
     */
    @Override
    public void initGoogleSignIn()
    {
        googleSignInClient = GoogleSignIn.getClient(this,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .requestIdToken(App.getStringRes(R.string.default_web_client_id))
                        .build());
        firebaseAuth = FirebaseAuth.getInstance();
    }


    /**
     * Returns "" for no user and the presenter's name when the user has no display name. Otherwise
     * it returns the first word when the name has a space, else the whole name. Example: "Ann Lee"
     * gives "Ann", and "Ann" stays "Ann".
     */
    private String userDisplayName(FirebaseUser user)
    {
        if (user == null)
        {
            return "";
        }

        if (user.getDisplayName() == null)
        {
            return presenter.getUserDisplayName();
        }

        String[] nameParts = user.getDisplayName().split("\\w+");

        return nameParts.length > 1 && user.getDisplayName().indexOf(' ') != -1
               ? user.getDisplayName()
                           .substring(0, user.getDisplayName().indexOf(' '))
               : user.getDisplayName();
    }


    /**
     * Signs in with the firebaseAuth set by initGoogleSignIn. On success the new user's name and
     * photo are shown; on failure a short snackbar appears. The listener is bound to this
     * activity.
     */
    private void firebaseAuthWithGoogle(GoogleSignInAccount account)
    {
        DebugLog.debug("MainActivity", "firebaseAuthWithGoogle:" + account.getId());

        AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);

        firebaseAuth.signInWithCredential(credential)
                        .addOnCompleteListener(this, new OnCompleteListener<AuthResult>()
                        {
                            @Override
                            public void onComplete(@NonNull Task<AuthResult> task)
                            {
                                if (task.isSuccessful())
                                {
                                    // Sign in success, update UI with the signed-in user's information
                                    DebugLog.debug("MainActivity", "signInWithCredential:success");
                                    FirebaseUser user = firebaseAuth.getCurrentUser();
                                    String username = userDisplayName(user);

                                    presenter.showSignedInUser(username, user.getPhotoUrl());
                                }
                                else
                                {
                                    // If sign in fails, display a message to the user.
                                    DebugLog.info("MainActivity", "signInWithCredential:failure", task.getException());

                                    Snackbar.make(findViewById(R.id.container),
                                                  App.getStringRes(R.string.sign_in_failed),
                                                  Snackbar.LENGTH_SHORT).show();
                                }
                            }
                        });
    }


    /**
     * Shows the greeting in both places and swaps from the Facebook picture views to the Google
     * ones. When a photo URL is given, it is circle-cropped into the toolbar image. It ends by
     * setting force-login to true.
     */
    @Override
    public void showSignedInUser(String userDisplayName, Uri photoUrl)
    {
        userNameTv.setVisibility(View.VISIBLE);
        userNameNav.setVisibility(View.VISIBLE);

        userNameTv.setText(presenter.getGreeting(userDisplayName));
        userNameNav.setText(presenter.getGreeting(userDisplayName));

        facebookProfileIv.setVisibility(View.INVISIBLE);
        facebookProfileIvNav.setVisibility(View.INVISIBLE);

        googleProfileIv.setVisibility(View.VISIBLE);
        googleProfileIvNav.setVisibility(View.VISIBLE);

        if (photoUrl != null)
        {
            GlideHelper.with(this)
                            .asBitmap()
                            .load(photoUrl)
                            .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                            .listener(new ProfileImageLoadListener(this))
                            .into(googleProfileIv);
        }

        toolbarLoginTv.setVisibility(View.GONE);
        // This margin belongs to the logged-in layout, because the toolbar login text is hidden.
        // signOutGoogle and logOutFacebook restore the other margin.
        setProfileMarginStart(R.dimen.man_icon_start_marg_without_login);
        presenter.setForceLogin(true);
    }


    /**
     * force_login_key is stored only when both flags are false. The screen gets cancelBackKey as
     * the inverse of forceLogin and the prompt flag from cancelBackKey. Example: openLogin(false,
     * false) stores the key and sends true and false; openLogin(true, true) stores nothing and
     * sends false and true.
     */
    @Override
    public void openLogin(boolean forceLogin, boolean cancelBackKey)
    {
        if (ActivityUtils.isActivityValid(this))
        {
            if (!forceLogin && !cancelBackKey)
            {
                Prefs.put("force_login_key", true);
            }

            LoginKey key = LoginKey.create();
            Bundle args = new Bundle();
            args.putBoolean(AppConstants.cancelBackKey, !forceLogin);
            args.putBoolean(AppConstants.promptUserToLoginArg, cancelBackKey);
            key.createFragment().setArguments(args);
            goToKey(key);
        }
    }


    @Override
    public void openScreen(BaseKey newKey)
    {
        goToKey(newKey);
    }


    @Override
    protected void unregisterListeners()
    {

    }


    @Override
    protected void releaseResources()
    {

    }


    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_main;
    }


    /**
     * Creates the backstack from the saved state and the retained instance, with the single key as
     * the starting history when no state is restored. It then hooks the delegate into the activity
     * lifecycle.
     */
    @Override
    public void navigateTo(Bundle extras, BaseKey key)
    {
        navigator.onCreate(extras, getLastCustomNonConfigurationInstance(), History.single(key));
        navigator.registerForLifecycleCallbacks(this);
    }


    /**
     * Stores the feature under "push_intent_extra" in the extras bundle, creating that bundle when
     * it is null; handlePushIntent(false) reads it back.
     */
    @Override
    public void setPushDestination(Feature feature)
    {
        if (extras == null)
        {
            extras = new Bundle();
        }

        extras.putSerializable("push_intent_extra", feature);
    }


    private void handlePushIntent(boolean pushIntent)
    {
        if (pushIntent)
        {
            // A notification puts "push_intent_extra" on SplashActivity's intent, so it sits one
            // level deep in "bundleExtra". The restart from handleDynamicLink wraps it once more:
            // there the outer "bundleExtra" bundle holds another "bundleExtra" bundle, which holds it.
            Bundle bundle = getExtraBundle() != null && getExtraBundle().get("bundleExtra") != null
                    ? (Bundle) (getExtraBundle().get("bundleExtra")) : getExtraBundle();
            // Opens the feature only when the stored value is a Feature; anything else is ignored.
            if (bundle != null && bundle.get("push_intent_extra") instanceof Feature)
            {
                presenter.openFeature((Feature) bundle.get("push_intent_extra"));
            }
        }
        else if (extras != null)
        {
            // The else branch reads the destination set in place by setPushDestination, as in the
            // Branch and dynamic-link handlers.
            Object object = extras.getSerializable("push_intent_extra");

            if (object instanceof Feature)
            {
                Feature feature = (Feature) object;
                presenter.openFeature(feature);
            }
        }
    }


    /**
     * Ignores the category and only initialises BillingManager.
     */
    @Override
    public void openPermissionScreen(TestCategory testCategory)
    {
        BillingManager.init();
    }


    /**
     * Hands the key to the backstack. In simple-stack, going to a key already in the history
     * returns to it instead of adding a copy.
     */
    public void goToKey(Object newKey)
    {
        navigator.getBackstack().goTo(newKey);
    }


    /**
     * Creates the presenter only once, so repeated calls keep the same instance.
     */
    @Override
    public void createPresenter()
    {
        if (presenter == null)
        {
            presenter = new MainPresenter(this);
        }
    }


    @Override
    public void initContent(Bundle savedInstanceState)
    {
        // initNavigatorState must come first, because it creates the navigator and gives the
        // presenter its saved state. The menu is built before restoreLoginState, because
        // setForceLogin and clearForceLogin index menuItems.
        initNavigatorState(savedInstanceState);
        presenter.setupDevMode();
        setupMenu();
        initNavigation();
        setupBilling();
        presenter.handleDynamicLink();
        // The callback manager must exist before any activity result arrives and before the
        // Facebook login in loginWithFacebook registers with it.
        callbackManager = CallbackManager.Factory.create();
        presenter.initFacebook();
        presenter.initGoogleSignIn();
        presenter.updateDeviceName();
        restoreLoginState();

        // The tracker comes before the push destination, which may start the full test on it.
        leadTestTracker = new LeadTestTracker();
        // A pending push is opened here only when the app is visible; when it is not,
        // handleDynamicLink restarts the task through SplashActivity.
        if (app.isAppVisible())
        {
            handlePushIntent(true);
        }

        setupClickListeners();
        AdManager.getInstance().init(this, this);
        setupIcons();
    }


    @SuppressLint("WrongConstant")
    public static MainActivity getInstance(Context context)
    {
        return (MainActivity) context.getSystemService(MainActivity.class.getSimpleName());
    }


    /**
     * Creates a new delegate and then lets the presenter init with the saved state. navigateTo
     * must still give the delegate a history before navigation is used.
     */
    private void initNavigatorState(Bundle savedInstanceState)
    {
        navigator = new BackstackDelegate();
        presenter.init(savedInstanceState);
    }


    // Completes at once when the top key has not changed.
    @Override
    public void handleStateChange(com.zhuinden.simplestack.StateChange stateChange, com.zhuinden.simplestack.StateChanger.Callback completionCallback)
    {
        if (stateChange.topNewState().equals(stateChange.topPreviousState()))
        {
            completionCallback.stateChangeComplete();
            return;
        }

        // The presenter learns the new top key before the fragments change, and the callback
        // completes after that, so the backstack can run its next queued change.
        presenter.onKeyChanged(stateChange.topNewState());
        fragmentStackChanger.changeState(stateChange);
        completionCallback.stateChangeComplete();
    }


    public void replaceTopKey(Object newKey)
    {
        // The key replaces the top one as a REPLACE state change, as in replaceHistory.
        navigator.getBackstack().replaceTop(newKey, StateChange.REPLACE);
    }


    /**
     * Drops the whole history in favour of a single key, as a replace change.
     */
    public void replaceHistory(Object newKey)
    {
        navigator.getBackstack().setHistory(History.single(newKey), StateChange.REPLACE);
    }


    /**
     * Facebook counterpart of showSignedInUser: it shows the greeting and the Facebook picture
     * views with the given profile ID, and hides the Google ones. Unlike showSignedInUser, it does
     * not change the force-login state.
     */
    @Override
    public void showUserInfo(String userDisplayName, String photoId)
    {
        if (ActivityUtils.isActivityValid(this))
        {
            userNameTv.setVisibility(View.VISIBLE);
            userNameNav.setVisibility(View.VISIBLE);

            userNameTv.setText(presenter.getGreeting(userDisplayName));
            userNameNav.setText(presenter.getGreeting(userDisplayName));

            facebookProfileIv.setPresetSize(-2);
            facebookProfileIvNav.setPresetSize(-2);

            facebookProfileIv.setVisibility(View.VISIBLE);
            facebookProfileIvNav.setVisibility(View.VISIBLE);

            googleProfileIv.setVisibility(View.INVISIBLE);
            googleProfileIvNav.setVisibility(View.INVISIBLE);

            facebookProfileIv.setProfileId(photoId);
            facebookProfileIvNav.setProfileId(photoId);

            toolbarLoginTv.setVisibility(View.GONE);
            setProfileMarginStart(R.dimen.man_icon_start_marg_without_login);
        }
    }


    /**
     * Only checks billing support; the test category is not used.
     */
    public void setFeatureEnabled(TestCategory testCategory, boolean requestBillingDialog)
    {
        BillingManager.checkBillingSupport(this, requestBillingDialog);
    }


    @Override
    public void onMenuItemClick(MainMenuItem mainMenuClick)
    {
        // Items handled in the switch close the drawer after their action, while any other item
        // leaves it open.
        boolean closeDrawer = true;

        switch (mainMenuClick)
        {
            case REMOVE_ADS:
                openVipScreen();
                break;

            case TESTM_HARDWARE:
                presenter.openClassicVersion();
                break;

            case HARDWARE_INFO:
                presenter.openHardwareInfo();
                break;

            case OFFER_WALL:
                presenter.openOfferWall();
                break;

            case HISTORY:
                presenter.openHistory();
                break;

            case SETTINGS:
                presenter.openNotificationSettings();
                break;

            case LOGIN:
                routeToLogin();
                break;

            default:
                closeDrawer = false;
        }

        if (closeDrawer)
        {
            closeDrawer();
        }
    }
}
