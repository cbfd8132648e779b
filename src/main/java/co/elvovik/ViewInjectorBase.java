/*
 * Collects the nine view injector interfaces with Hilt's ViewComponent and the GeneratedComponent
 * marker into one abstract type that declares nothing itself.
 */
package co.elvovik;

import co.elvovik.cast.CastReplyViewComponent;
import co.elvovik.home.main.view.BottomPlayInjector;
import co.elvovik.live.guide.ActionGuideViewInjector;
import co.elvovik.live.like.LikeProgressViewComponent;
import co.elvovik.live.youtube.player.PlayerViewInjector;
import co.elvovik.login.view.LoginViewComponent;
import co.elvovik.signup.agreement.AgreementViewInjector;
import co.elvovik.view.LiveChatViewComponent;
import co.elvovik.view.TalkReplyViewComponent;

import dagger.hilt.android.components.ViewComponent;

import dagger.hilt.internal.GeneratedComponent;

/**
 * A concrete subclass must implement every abstract method of these interfaces. If two of them
 * declare the same signature with return types neither can stand for, this class fails to compile.
 */
public abstract class ViewInjectorBase
        implements CastReplyViewComponent,
        BottomPlayInjector,
        ActionGuideViewInjector,
        LikeProgressViewComponent,
        PlayerViewInjector,
        LoginViewComponent,
        AgreementViewInjector,
        LiveChatViewComponent,
        TalkReplyViewComponent,
        ViewComponent,
        GeneratedComponent{}
