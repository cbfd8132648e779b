package co.elvovik;

import co.elvovik.cast.CastFragmentComponent;
import co.elvovik.cast.addedit.EditCastFragmentComponent;
import co.elvovik.giftcode.view.GiftCodeDialogComponent;
import co.elvovik.giftcode.view.GiftCodeFragmentComponent;
import co.elvovik.home.main.view.MainViewInjector;
import co.elvovik.home.profile.view.ProfileFragmentInjector;
import co.elvovik.live.LiveFragmentChildInjector;
import co.elvovik.live.LiveFragmentInjector;
import co.elvovik.live.LiveInjector;
import co.elvovik.live.addedit.AddLiveFragmentInjector;
import co.elvovik.live.quickmessage.QuickMessageFragmentComponent;
import co.elvovik.login.FragmentInjector;
import co.elvovik.login.new_email.EmailLoginFragmentComponent;
import co.elvovik.login.new_mobile.MobilePhoneLoginFragmentComponent;
import co.elvovik.signup.profile.SignUpProfileFragmentComponent;
import co.elvovik.signup.total.TotalSignUpFragmentComponent;
import co.elvovik.subscribe.view.SubscribeFragmentComponent;
import co.elvovik.subscribe.view.SubscriptionFragmentComponent;
import co.elvovik.talk.TalkComponent;
import co.elvovik.ui.cast.CastFollowingComponent;
import co.elvovik.ui.cast.CastListComponent;
import co.elvovik.user.ProfileLikeListFragment_GeneratedInjector;
import co.elvovik.user.UserProfileDialog_GeneratedInjector;
import co.elvovik.user.userlist.UserListFragment_GeneratedInjector;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import cast.CastFragmentInjector;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import fanlist.FansComponent;
import feed.TalkFeedFragmentInjector;
import co.elvovik.home.live.detail.LiveDetailInjectorA;
import co.elvovik.home.live.detail.LiveDetailInjectorB;
import co.elvovik.home.live.detail.LiveDetailInjectorC;
import co.elvovik.live.LiveFragmentInjector2;
import search2.LiveSearchFragmentInjector;
import search2.SearchHomeFragmentInjector;
import search2.TalkFragmentInjector;
import search2.SearchFragment4_GeneratedInjector;
import app.cast.like.CastLikeUserBottomSheet_GeneratedInjector;
import cast.storage.CastStorageFragment_GeneratedInjector;
import dagger.hilt.internal.GeneratedComponent;
import app.ranking.RankComponent;

/**
 * Fragment-level base: a single type that implements each listed injector interface, plus
 * FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint and ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint. The class
 * is abstract and declares no methods of its own. A concrete subclass must implement every
 * abstract method from all of these interfaces. Adding a fragment's injector means adding its
 * interface to this list. If two interfaces declare a method with the same name and parameters,
 * one implementation serves both. If those return types differ and neither can stand for the
 * other, this class will not compile.
 */
public abstract class FragmentInjectorBase
    implements
        CastFragmentComponent,
        EditCastFragmentComponent,
        GiftCodeFragmentComponent,
        GiftCodeDialogComponent,
        MainViewInjector,
        ProfileFragmentInjector,
        LiveInjector,
        LiveFragmentInjector,
        LiveFragmentChildInjector,
        AddLiveFragmentInjector,
        QuickMessageFragmentComponent,
        RankComponent,
        FragmentInjector,
        EmailLoginFragmentComponent,
        MobilePhoneLoginFragmentComponent,
        SignUpProfileFragmentComponent,
        TotalSignUpFragmentComponent,
        SubscriptionFragmentComponent,
        SubscribeFragmentComponent,
        TalkComponent,
        TalkFeedFragmentInjector,
        CastListComponent,
        CastFollowingComponent,
        CastFragmentInjector,
        FansComponent,
        ProfileLikeListFragment_GeneratedInjector,
        UserProfileDialog_GeneratedInjector,
        UserListFragment_GeneratedInjector,
        FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
        app.home.live.FragmentComponent,
        LiveDetailInjectorA,
        LiveDetailInjectorB,
        LiveDetailInjectorC,
        LiveFragmentInjector2,
        LiveSearchFragmentInjector,
        SearchHomeFragmentInjector,
        CastStorageFragment_GeneratedInjector,
        CastLikeUserBottomSheet_GeneratedInjector,
        SearchFragment4_GeneratedInjector,
        TalkFragmentInjector,
        GeneratedComponent{}
