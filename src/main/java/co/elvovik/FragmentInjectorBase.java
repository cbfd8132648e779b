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
import app.discovery.PreListenFragment_GeneratedInjector;
import app.feed.DjBoardFragment_GeneratedInjector;
import app.login.PinRequestFragment_GeneratedInjector;
import app.notification.NotificationFragment_GeneratedInjector;
import app.profile.DescriptionFragment_GeneratedInjector;
import mention.MentionUsersFragment_GeneratedInjector;
import fanboard.FanBoardFragment_GeneratedInjector;
import talk.ui.AddTalkFragment_GeneratedInjector;
import walkthrough.WalkthroughGuideFragment_GeneratedInjector;
import app.taste.TasteFragment_GeneratedInjector;
import agreement.AgreementBottomSheet_GeneratedInjector;
import app.livecall.members.CUMembersBottomSheet_GeneratedInjector;
import search2.SearchFragment2_GeneratedInjector;
import sticker.StickerGiftDialog_GeneratedInjector;
import vc.SponsorsBottomSheet_GeneratedInjector;
import app.chatban.ChatBanBottomSheet_GeneratedInjector;
import app.talk.feed.TalkMainListFragment_GeneratedInjector;
import cast.reply.CastReplyFragment_GeneratedInjector;
import cast.signature.ui.CastSignatureFragment_GeneratedInjector;
import co.elvovik.hashtag.view.HashtagInfoListFragment_GeneratedInjector;
import co.elvovik.hashtag.view.HashtagFragment_GeneratedInjector;
import co.elvovik.hashtag.view.HashtagContentFragment_GeneratedInjector;
import storagedetail.CastStorageDetailFragment_GeneratedInjector;
import cast.storage.MyCastStorageFragment_GeneratedInjector;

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
import search2.SearchListFragmentInjector;
import search2.SearchFragment_GeneratedInjector;
import login.pin.PinVerifyFragmentComponent;
import app.live.vote.LiveVotingDialog_GeneratedInjector;
import live.preview.LivePreviewSheet_GeneratedInjector;
import app.mailbox3.MailBoxStoryFragment_GeneratedInjector;
import app.mailbox2.LiveMailBoxListFragment_GeneratedInjector;
import app.mailbox2.LiveMailBoxFragment_GeneratedInjector;
import app.live.listeners.ListenerListFragment_GeneratedInjector;
import app.livelike.LiveLikeFragment_GeneratedInjector;
import search2.SearchAfterFragmentInjector;
import search2.SearchUserFragmentInjector;
import search2.CastSearchFragmentInjector;
import search2.TalkFragmentInjector;
import search2.SearchFragment4_GeneratedInjector;
import app.cast.like.CastLikeUserBottomSheet_GeneratedInjector;
import cast.bottomsheet.CastPlaylistBottomSheet_GeneratedInjector;
import app.rank.detail.RankDetailFragment_GeneratedInjector;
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
        SearchListFragmentInjector,
        SearchFragment_GeneratedInjector,
        PinVerifyFragmentComponent,
        CastStorageFragment_GeneratedInjector,
        CastLikeUserBottomSheet_GeneratedInjector,
        CastPlaylistBottomSheet_GeneratedInjector,
        RankDetailFragment_GeneratedInjector,
        SearchFragment4_GeneratedInjector,
        TalkFragmentInjector,
        CastSearchFragmentInjector,
        SearchUserFragmentInjector,
        SearchAfterFragmentInjector,
        LiveLikeFragment_GeneratedInjector,
        ListenerListFragment_GeneratedInjector,
        LiveMailBoxFragment_GeneratedInjector,
        LiveMailBoxListFragment_GeneratedInjector,
        MailBoxStoryFragment_GeneratedInjector,
        LivePreviewSheet_GeneratedInjector,
        LiveVotingDialog_GeneratedInjector,
        CastReplyFragment_GeneratedInjector,
        CastSignatureFragment_GeneratedInjector,
        HashtagInfoListFragment_GeneratedInjector,
        HashtagFragment_GeneratedInjector,
        HashtagContentFragment_GeneratedInjector,
        CastStorageDetailFragment_GeneratedInjector,
        MyCastStorageFragment_GeneratedInjector,
        PreListenFragment_GeneratedInjector,
        DjBoardFragment_GeneratedInjector,
        PinRequestFragment_GeneratedInjector,
        NotificationFragment_GeneratedInjector,
        DescriptionFragment_GeneratedInjector,
        MentionUsersFragment_GeneratedInjector,
        FanBoardFragment_GeneratedInjector,
        AddTalkFragment_GeneratedInjector,
        WalkthroughGuideFragment_GeneratedInjector,
        TasteFragment_GeneratedInjector,
        AgreementBottomSheet_GeneratedInjector,
        CUMembersBottomSheet_GeneratedInjector,
        SearchFragment2_GeneratedInjector,
        StickerGiftDialog_GeneratedInjector,
        SponsorsBottomSheet_GeneratedInjector,
        ChatBanBottomSheet_GeneratedInjector,
        TalkMainListFragment_GeneratedInjector,
        GeneratedComponent{}
