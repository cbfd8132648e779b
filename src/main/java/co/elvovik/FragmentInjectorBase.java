package co.elvovik;

import co.elvovik.cast.CastFragmentComponent;
import co.elvovik.cast.addedit.EditCastFragmentComponent;
import co.elvovik.giftcode.view.GiftCodeDialogComponent;
import co.elvovik.giftcode.view.GiftCodeFragmentComponent;
import co.elvovik.hashtag.view.HashtagFragmentInjector;
import co.elvovik.hashtag.view.HashtagListFragmentInjector;
import co.elvovik.hashtag.view.HashtagTabFragmentInjector;
import co.elvovik.home.live.detail.LiveDetailDialogInjector;
import co.elvovik.home.live.detail.LiveDetailFragmentInjector;
import co.elvovik.home.live.detail.LiveDetailListFragmentInjector;
import co.elvovik.home.main.view.MainViewInjector;
import co.elvovik.home.profile.view.ProfileFragmentInjector;
import co.elvovik.live.LiveFragmentChildInjector;
import co.elvovik.live.LiveFragmentInjector;
import co.elvovik.live.LiveInjector;
import co.elvovik.live.LiveSideFragmentInjector;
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

import badge.BadgeFragmentInjector;
import board.BoardFragmentInjector;
import bottomsheet.BottomSheetInjector;
import cast.CastFragmentInjector;
import castplayer.CastPlayerFragmentInjector;
import comment.CommentFragmentInjector;
import common.CommonDialogInjector;
import components.FragmentLevelComponent;
import contents.ContentsFragmentInjector;
import app.login.SignUpStepFragmentInjector;
import discovery.DiscoveryFragmentInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import fanlist.FansComponent;
import feed.TalkFeedFragmentInjector;
import following.FollowingFragmentInjector;
import dagger.hilt.internal.GeneratedComponent;
import guest.GuestFragmentInjector;
import homefeed.HomeFeedFragmentInjector;
import homelive.HomeLiveFragmentInjector;
import inbox.InboxFragmentInjector;
import intro.IntroFragmentInjector;
import livelist.LiveListFragmentInjector;
import livelist.LiveListTabFragmentInjector;
import mailbox.MailboxFragmentInjector;
import mailbox.MailboxListFragmentInjector;
import members.MembersFragmentInjector;
import mypage.MyPageFragmentInjector;
import notification.NotificationFragmentInjector;
import playlist.PlaylistFragmentInjector;
import preference.PreferenceFragmentInjector;
import present.PresentFragmentInjector;
import preview.PreviewFragmentInjector;
import profilecard.ProfileCardFragmentInjector;
import app.ranking.RankComponent;
import reply.ReplyFragmentInjector;
import schedule.ScheduleFragmentInjector;
import schedule.ScheduleListFragmentInjector;
import search.SearchAllFragmentInjector;
import search.SearchCastFragmentInjector;
import search.SearchHashtagFragmentInjector;
import search.SearchHistoryFragmentInjector;
import search.SearchLiveFragmentInjector;
import search.SearchRecommendFragmentInjector;
import search.SearchResultFragmentInjector;
import search.SearchTabFragmentInjector;
import search.SearchTalkFragmentInjector;
import search.SearchUserFragmentInjector;
import signature.SignatureFragmentInjector;
import sticker.StickerFragmentInjector;
import storage.StorageFragmentInjector;
import storage.StorageListFragmentInjector;
import terms.TermsFragmentInjector;
import tutorial.TutorialFragmentInjector;
import userinfo.UserInfoFragmentInjector;
import voice.VoiceFragmentInjector;
import vote.VoteFragmentInjector;
import wallet.WalletFragmentInjector;
import web.WebFragmentInjector;
import youtube.YoutubeFragmentInjector;

/**
 * Fragment-level base: a single type that implements each listed injector interface, plus
 * FragmentLevelComponent, DefaultViewModelFactories.FragmentEntryPoint and ViewComponentManager.b_2. The class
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
        BottomSheetInjector,
        ReplyFragmentInjector,
        SignatureFragmentInjector,
        CommentFragmentInjector,
        ContentsFragmentInjector,
        DiscoveryFragmentInjector,
        GiftCodeFragmentComponent,
        GiftCodeDialogComponent,
        HashtagFragmentInjector,
        HashtagListFragmentInjector,
        HashtagTabFragmentInjector,
        HomeFeedFragmentInjector,
        LiveDetailFragmentInjector,
        LiveDetailListFragmentInjector,
        LiveDetailDialogInjector,
        HomeLiveFragmentInjector,
        PreviewFragmentInjector,
        MainViewInjector,
        MyPageFragmentInjector,
        ProfileFragmentInjector,
        SearchResultFragmentInjector,
        SearchUserFragmentInjector,
        SearchLiveFragmentInjector,
        SearchCastFragmentInjector,
        SearchTalkFragmentInjector,
        SearchHashtagFragmentInjector,
        SearchHistoryFragmentInjector,
        SearchRecommendFragmentInjector,
        SearchTabFragmentInjector,
        SearchAllFragmentInjector,
        LiveListFragmentInjector,
        LiveListTabFragmentInjector,
        LiveInjector,
        LiveFragmentInjector,
        LiveSideFragmentInjector,
        LiveFragmentChildInjector,
        AddLiveFragmentInjector,
        MailboxFragmentInjector,
        MailboxListFragmentInjector,
        InboxFragmentInjector,
        QuickMessageFragmentComponent,
        RankComponent,
        VoteFragmentInjector,
        PresentFragmentInjector,
        GuestFragmentInjector,
        MembersFragmentInjector,
        PlaylistFragmentInjector,
        YoutubeFragmentInjector,
        FragmentInjector,
        EmailLoginFragmentComponent,
        MobilePhoneLoginFragmentComponent,
        NotificationFragmentInjector,
        ProfileCardFragmentInjector,
        PreferenceFragmentInjector,
        SignUpProfileFragmentComponent,
        SignUpStepFragmentInjector,
        TermsFragmentInjector,
        TotalSignUpFragmentComponent,
        StickerFragmentInjector,
        WalletFragmentInjector,
        SubscriptionFragmentComponent,
        SubscribeFragmentComponent,
        TalkComponent,
        TalkFeedFragmentInjector,
        TutorialFragmentInjector,
        CastListComponent,
        CastFollowingComponent,
        CastFragmentInjector,
        CastPlayerFragmentInjector,
        StorageFragmentInjector,
        StorageListFragmentInjector,
        VoiceFragmentInjector,
        FansComponent,
        FollowingFragmentInjector,
        BadgeFragmentInjector,
        UserInfoFragmentInjector,
        BoardFragmentInjector,
        ScheduleFragmentInjector,
        ScheduleListFragmentInjector,
        ProfileLikeListFragment_GeneratedInjector,
        UserProfileDialog_GeneratedInjector,
        UserListFragment_GeneratedInjector,
        WebFragmentInjector,
        IntroFragmentInjector,
        CommonDialogInjector,
        FragmentLevelComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        ViewComponentManager.b_2,
        GeneratedComponent{}
