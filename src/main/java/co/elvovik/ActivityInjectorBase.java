package co.elvovik;

import co.elvovik.aboutme.AboutMeActivityComponent;
import co.elvovik.analytics.deeplink.DeepLinkActivityComponent;
import co.elvovik.cast.CastActivityComponent;
import co.elvovik.cast.CastSingleActivityComponent;
import co.elvovik.cast.addedit.EditCastComponent;
import co.elvovik.discovery.contents.DiscoveryComponent;
import co.elvovik.discovery.user.UserDiscoveryComponent;
import co.elvovik.giftcode.view.GiftCodeActivityComponent;
import co.elvovik.hashtag.view.HashtagActivityComponent;
import co.elvovik.hashtag.view.HashtagListActivityComponent;
import co.elvovik.home.create.CreateActivityComponent;
import co.elvovik.home.noti.NotificationsActivityInjector;
import co.elvovik.home.profile.view.LikeListActivityInjector;
import co.elvovik.live.LiveActivityInjector;
import co.elvovik.live.LiveSettingsActivityInjector;
import co.elvovik.live.addedit.AddLiveActivityInjector;
import co.elvovik.live.manager.AddManagerComponent;
import co.elvovik.live.quickmessage.QuickMessageRegisterComponent;
import co.elvovik.live.view.optimize.OptimizeSettingsComponent;
import co.elvovik.login.LoginActivityInjector;
import co.elvovik.login.PasswordActivityInjector;
import co.elvovik.login.accountlink.AccountLinkedActivityInjector;
import co.elvovik.login.apple.AppleCertificationInjector;
import co.elvovik.login.new_email.EmailLoginActivityComponent;
import co.elvovik.login.new_email_reset.EmailResetActivityComponent;
import co.elvovik.login.new_mobile.MobilePhoneLoginActivityComponent;
import co.elvovik.profile.board.dj.posts.addedit.AddEditDjPostActivityInjector;
import co.elvovik.profile.board.dj.posts.details.PostDetailsActivityInjector;
import co.elvovik.profile.board.fan.posts.addedit.AddEditFanPostActivityInjector;
import co.elvovik.profile.edit.ProfileEditComponent;
import co.elvovik.profile.voice.AddVoiceProfileComponent;
import co.elvovik.search.SearchComponent;
import co.elvovik.settings.NationSelectComponent;
import co.elvovik.settings.OpenSourceComponent;
import co.elvovik.settings.SettingsComponent;
import co.elvovik.settings.TestLabComponent;
import co.elvovik.settings.WebInfoComponent;
import co.elvovik.settings.account.AccountSettingComponent;
import co.elvovik.settings.alarm.AlarmSettingsComponent;
import co.elvovik.settings.alarm.following.FollowingAlarmSettingsComponent;
import co.elvovik.settings.alarm.marketing.MarketingAlarmComponent;
import co.elvovik.settings.alarm.reply.ReplyAlarmComponent;
import co.elvovik.settings.badge.BadgeRequestComponent;
import co.elvovik.settings.faq.AskQuestionsInjector;
import co.elvovik.settings.laboratory.LaboratoryInjector;
import co.elvovik.settings.notice.NoticeInjector;
import co.elvovik.settings.sub.SubSettingsInjector;
import co.elvovik.signup.SignUpInjector;
import co.elvovik.signup.agreement.ParentAgreementInjector;
import co.elvovik.signup.profile.SignUpProfileComponent;
import co.elvovik.signup.total.TotalSignUpComponent;
import co.elvovik.store.ExchangeWebComponent;
import co.elvovik.store.SubscriptionWebComponent;
import co.elvovik.store.itemstore.ItemStoreComponent;
import co.elvovik.store.ui.purchase.PurchaseComponent;
import co.elvovik.subscribe.view.MySubscriptionActivityComponent;
import co.elvovik.subscribe.view.SubsDetailActivityComponent;
import co.elvovik.talk.TalkSingleActivityComponent;
import co.elvovik.user.CertificationActivity_GeneratedInjector;
import co.elvovik.user.ProfileActivity_GeneratedInjector;
import co.elvovik.user.ProfilePictureActivity_GeneratedInjector;
import co.elvovik.user.TasteSettingActivity_GeneratedInjector;
import co.elvovik.user.UserNoticeEditActivity_GeneratedInjector;
import co.elvovik.user.blockusers.BlockUsersActivity_GeneratedInjector;
import co.elvovik.user.fanselect.FanSelectActivity_GeneratedInjector;
import co.elvovik.user.fanselect.search.FollowerSearchActivity_GeneratedInjector;
import co.elvovik.user.notice.UserNoticeActivity_GeneratedInjector;
import co.elvovik.user.schedule.ScheduleActivity_GeneratedInjector;
import co.elvovik.user.schedule.register.RegisterScheduleActivity_GeneratedInjector;
import co.elvovik.user.sns.SnsEditActivity_GeneratedInjector;
import co.elvovik.view.common.view.TabActivityComponent;
import co.elvovik.walkthrough.WalkthroughActivityComponent;
import co.elvovik.webview.DefaultWebViewActivityComponent;
import co.elvovik.webview.external.ExternalWebViewActivityComponent;
import co.elvovik.webview.internal.SpoonWebViewActivityComponent;
import co.elvovik.webview.internal.copyright.CopyrightWebViewActivityComponent;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponent;

// Activity-level component base: aggregates the injectors of every activity.
public abstract class ActivityInjectorBase
        implements
        MainActivityInjector,
        AppActivityInjector,
        AboutMeActivityComponent,
        DeepLinkActivityComponent,
        CastActivityComponent,
        CastSingleActivityComponent,
        EditCastComponent,
        DiscoveryComponent,
        UserDiscoveryComponent,
        GiftCodeActivityComponent,
        HashtagActivityComponent,
        HashtagListActivityComponent,
        CreateActivityComponent,
        NotificationsActivityInjector,
        LikeListActivityInjector,
        LiveActivityInjector,
        LiveSettingsActivityInjector,
        AddLiveActivityInjector,
        AddManagerComponent,
        QuickMessageRegisterComponent,
        OptimizeSettingsComponent,
        LoginActivityInjector,
        PasswordActivityInjector,
        AccountLinkedActivityInjector,
        AppleCertificationInjector,
        EmailLoginActivityComponent,
        EmailResetActivityComponent,
        MobilePhoneLoginActivityComponent,
        AddEditDjPostActivityInjector,
        PostDetailsActivityInjector,
        AddEditFanPostActivityInjector,
        ProfileEditComponent,
        AddVoiceProfileComponent,
        SearchComponent,
        NationSelectComponent,
        OpenSourceComponent,
        SettingsComponent,
        TestLabComponent,
        WebInfoComponent,
        AccountSettingComponent,
        AlarmSettingsComponent,
        FollowingAlarmSettingsComponent,
        MarketingAlarmComponent,
        ReplyAlarmComponent,
        BadgeRequestComponent,
        AskQuestionsInjector,
        LaboratoryInjector,
        NoticeInjector,
        SubSettingsInjector,
        SignUpInjector,
        ParentAgreementInjector,
        SignUpProfileComponent,
        TotalSignUpComponent,
        ExchangeWebComponent,
        SubscriptionWebComponent,
        ItemStoreComponent,
        PurchaseComponent,
        MySubscriptionActivityComponent,
        SubsDetailActivityComponent,
        TalkSingleActivityComponent,

        CertificationActivity_GeneratedInjector,
        ProfileActivity_GeneratedInjector,
        ProfilePictureActivity_GeneratedInjector,
        TasteSettingActivity_GeneratedInjector,
        UserNoticeEditActivity_GeneratedInjector,
        BlockUsersActivity_GeneratedInjector,
        FanSelectActivity_GeneratedInjector,
        FollowerSearchActivity_GeneratedInjector,
        UserNoticeActivity_GeneratedInjector,
        ScheduleActivity_GeneratedInjector,
        RegisterScheduleActivity_GeneratedInjector,
        SnsEditActivity_GeneratedInjector,

        TabActivityComponent,
        WalkthroughActivityComponent,

        DefaultWebViewActivityComponent,
        ExternalWebViewActivityComponent,
        SpoonWebViewActivityComponent,
        CopyrightWebViewActivityComponent,

        ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint,
        GeneratedComponent {}
