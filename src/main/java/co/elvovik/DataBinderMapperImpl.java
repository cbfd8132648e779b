/*
 * Builds data-binding objects for this module's layouts. getDataBinder turns a layout resource id
 * into an internal id from 1 to 139 through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the
 * root view carries the exact tag string expected for that layout and constructs the matching
 * binding class. The internal id picks one of three range methods by (internalId - 1) / 50, so ids
 * 1–50, 51–100 and 101–139 are handled by separate switch statements. getLayoutId works the other
 * way, from a tag string to a resource id, through the LayoutIdLookup map, which is built the
 * first time it is used. Layouts missing from these tables give null or 0, and collectDependencies
 * names two further mappers besides this one.
 */
package co.elvovik;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.ActivityTabBinding2;
import app.databinding.ActivityUserListBinding;
import app.databinding.ActivityVoteListBindingImpl;
import app.databinding.AdBannerBindingImpl;
import app.databinding.AddCastFragmentBinding;
import app.databinding.AddTextBinding;
import app.databinding.AimDetailBinding;
import app.databinding.AppBarContainerBinding;
import app.databinding.ArrowListItemBinding;
import app.databinding.AuthorInfoBindingImpl;
import app.databinding.BadgeRankItemBinding;
import app.databinding.BannerImageBindingImpl;
import app.databinding.BannerIndicatorBinding;
import app.databinding.BottomSheetTagsBinding;
import app.databinding.BottomSheetTagsBinding2;
import app.databinding.CastBinding;
import app.databinding.CastItemBinding2;
import app.databinding.CastItemBinding3;
import app.databinding.CastListBinding;
import app.databinding.CastSearchBinding;
import app.databinding.CategoryBinding;
import app.databinding.CategoryItemBinding;
import app.databinding.ChatMessageBinding;
import app.databinding.CheckboxItemBinding;
import app.databinding.ContentLiveTopFanBinding;
import app.databinding.CastItemBinding;
import app.databinding.ContentsSearchSuggestKeywordItemBinding;
import app.databinding.CoordinatorContainerBinding;
import app.databinding.CountListBinding;
import app.databinding.DialogCommentBinding;
import app.databinding.EmptyListBinding;
import app.databinding.FilterBottomSheetBinding;
import app.databinding.FollowButtonsBinding;
import app.databinding.FragmentAddTalkBinding2;
import app.databinding.FragmentDiscoveryThumbnailBinding2;
import app.databinding.FragmentHomeBindingImpl;
import app.databinding.FragmentMailboxDialogBinding;
import app.databinding.FragmentMainCastBinding;
import app.databinding.FragmentLiveBinding;
import app.databinding.FragmentNotificationBinding;
import app.databinding.FragmentRelationBinding;
import app.databinding.FragmentSearchAfterLiveBinding;
import app.databinding.FragmentSearchAfterTalkBinding;
import app.databinding.TasteBinding;
import app.databinding.FragmentSubscribedBinding;
import app.databinding.FragmentVotingDialogBinding;
import app.databinding.GiftCodeRecordBinding2;
import app.databinding.GiftSubmitBinding;
import app.databinding.LiveListSkeletonBinding;
import app.databinding.HashtagDetailBinding;
import app.databinding.HomeFragmentBinding;
import app.databinding.HomeSkeletonBinding;
import app.databinding.ImageTitleBinding;
import app.databinding.IndicatorBarBinding;
import app.databinding.ItemContainerBinding;
import app.databinding.ItemEmptyBinding;
import app.databinding.ItemFollowingHashtagBinding;
import app.databinding.ItemHashtagInfoBinding;
import app.databinding.ItemQuickMessageBinding;
import app.databinding.ItemRankingBinding;
import app.databinding.ItemSubscriptionUserBindingImpl;
import app.databinding.ItemTitleBinding;
import app.databinding.ItemVoteTitleBindingImpl;
import app.databinding.ItemYoutubeBinding;
import app.databinding.KeywordBinding;
import app.databinding.ListItemBinding;
import app.databinding.ListWithEmptyBinding;
import app.databinding.LiveDiscoveryBinding;
import app.databinding.LiveItemBinding;
import app.databinding.LiveItemCardBinding;
import app.databinding.LivePreviewBinding2;
import app.databinding.LiveRankBinding;
import app.databinding.LiveRankItemBinding;
import app.databinding.LiveScreenBinding;
import app.databinding.LiveSettingsBinding;
import app.databinding.LiveSettingsDialogBinding;
import app.databinding.LiveSubOptionBinding;
import app.databinding.LiveSubOptionBinding2;
import app.databinding.LiveTooltipBinding;
import app.databinding.MailboxTagBindingImpl;
import app.databinding.MainBinding;
import app.databinding.MiniPlayerBinding;
import app.databinding.NoResultBinding;
import app.databinding.ProfileBinding2;
import app.databinding.ProfileSectionBinding;
import app.databinding.QuickMessageListBindingImpl;
import app.databinding.RankBadgeItemBinding;
import app.databinding.RecyclerItemBinding;
import app.databinding.RecyclerListVisibilityBinding;
import app.databinding.RefreshListBinding;
import app.databinding.RelatedKeywordBinding2;
import app.databinding.RemovableItemBinding;
import app.databinding.RemoveTextBinding;
import app.databinding.RemoveTextBinding2;
import app.databinding.RenewalViewLiveBannerCoverBinding;
import app.databinding.RefreshListBinding2;
import app.databinding.SearchBarHeaderBinding2;
import app.databinding.SearchOnAirBinding;
import app.databinding.SearchResultBinding;
import app.databinding.SearchResultBindingImpl;
import app.databinding.SearchUserItemBinding2;
import app.databinding.SettingTitleBinding;
import app.databinding.SimpleTextBinding;
import app.databinding.SingleRootBinding;
import app.databinding.SingleTextBinding;
import app.databinding.SpoonCountBindingImpl;
import app.databinding.SponsorListBinding;
import app.databinding.StickerComboItemBinding;
import app.databinding.StickerTabBinding;
import app.databinding.StoryListBinding;
import app.databinding.StoryWriteBinding;
import app.databinding.SubscriberListBindingImpl;
import app.databinding.SuccessOverlayBinding;
import app.databinding.TabDialogBinding;
import app.databinding.TabSearchBinding;
import app.databinding.TabbedCollapsingBinding;
import app.databinding.TalkItemBinding;
import app.databinding.TalkItemBindingImpl;
import app.databinding.TalkItemBinding3;
import app.databinding.MessageBinding;
import app.databinding.TasteSelectionBinding;
import app.databinding.TextItemBinding;
import app.databinding.TextLabelItemBinding;
import app.databinding.TextStatusBinding;
import app.databinding.ThumbnailTrackBinding;
import app.databinding.ToolbarWebBinding;
import app.databinding.UserDiscoveryFragmentBinding;
import app.databinding.UserFilterBinding;
import app.databinding.UserListItemBinding;
import app.databinding.UserProfileBinding2;
import app.databinding.VideoItemBinding;
import app.databinding.VideoItemBindingImpl;
import app.databinding.ViewPagerTabsBinding;
import app.databinding.ViewRankingBinding;
import app.databinding.ViewTalkVoiceRecordBinding;
import app.databinding.VoiceIndicatorBinding;
import app.databinding.VoteBinding2;
import app.databinding.WebPanelBinding;

/**
 * Extends DataBinderMapper and has no instance fields. Both lookup tables are static: each is
 * filled once when its class is initialised and only read after that, so every instance of this
 * mapper answers the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to internal ids 1..139
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(139);

  static {
    // SparseIntArray.get returns 0 for a missing key, so internal ids start at 1 and 0 stays free
    // to mean an unknown layout. The initial capacity of 139 equals the number of puts in this
    // block, so the backing arrays never need to grow while it runs.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activitiy_item_store, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_contents, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_webview, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_discovery, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_discovery_user, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fragment_container, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_giftcode, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_supscription, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notifications, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sub_detail, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tab, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_show_live_list_item, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_preview_bottom_sheet, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.choice_taste_label_item, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_bottom_playlist, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_cast_main_item, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_cast_main_playlist_item, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_live_main_item, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_live_top_fan, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_relrated_hashtag, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_talk_main_item, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_talk_main_list_item, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contents_cast_category_bsheet_item, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contents_cast_main_short_list_item, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contents_live_category_bsheet_item, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contents_live_country, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contents_live_filter, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contents_live_main_short_list_item, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contents_search_recent_keyword_item, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contents_search_related_keyword_item, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contents_search_suggest_keyword_item, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_category_bottom_sheet, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_giftcode_receive, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_information, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_category_bottom_sheet, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_filter_bottom_sheet, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_profile_item, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_cast, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_live, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_talk, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choice_taste, 42);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discovery_thumbnail, 43);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dj_item_container, 44);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_giftcode_input, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_giftcode_record, 46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hashtag, 47);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hashtag_contents, 48);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hashtag_info_list, 49);
    // Internal id 50 is the highest one handled by createBindingForLayoutIds1To50, because (50 -
    // 1) / 50 = 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live, 50);
    // Internal id 51 starts the second group, because (51 - 1) / 50 = 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_ranking_popup, 51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mailbox, 52);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mailbox_dialog, 53);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mailbox_list, 54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mailbox_story, 55);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_cast, 56);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_cast_list, 57);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_live, 58);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_live_event_hashtag_list, 59);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_live_list, 60);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_talk, 61);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_talk_list, 62);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_tooltip, 63);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_subscribers, 64);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification, 65);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, 66);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quick_message_register, 67);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recent_keyword, 68);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_relation_keyword, 69);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_after, 70);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_after_all, 71);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_after_cast, 72);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_after_dj, 73);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_after_live, 74);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_after_tag, 75);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_after_talk, 76);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_before, 77);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sticker_container, 78);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscribed_to, 79);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_list, 80);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vote, 81);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vote_finish_dialog, 82);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_voting_dialog, 83);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_sponsor, 84);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cast_category_keyword, 85);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cast_main_contents, 86);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_common_main_noti_banner, 87);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_create_vote_field, 88);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_create_vote_footer, 89);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_create_vote_title, 90);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_discovery_tag, 91);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_following_hashtag, 92);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_giftcode_record, 93);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hashtag_info, 94);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_advertise, 95);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_category_keyword, 96);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_main_contents, 97);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_main_event_hashtag_contents, 98);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_subscription, 99);
    // Internal id 100 still falls in the second group, because (100 - 1) / 50 = 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_playlist_main_banner, 100);
    // Internal id 101 starts the third group, because (101 - 1) / 50 = 2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_cast_list, 101);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_quick_message_item, 102);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ranking, 103);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_contents, 104);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_dj, 105);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_section, 106);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_talk_contents, 107);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_store_bottom, 108);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_talk_main_contents, 109);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_list, 110);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vote_finish_field, 111);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voting_field, 112);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_youtube, 113);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_live_comment_item, 114);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_child_sub_option, 115);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_preview_bottom_sheet, 116);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_sub_livecall_controller, 117);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_sub_option, 118);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_category_keyword_item, 119);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_follow_hashtag_item, 120);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.renewal_view_badge_listener_lover, 121);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.renewal_view_badge_listener_manager, 122);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.renewal_view_badge_listener_new, 123);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.renewal_view_cast_cover, 124);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.renewal_view_live_badge, 125);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.renewal_view_live_banner_cover, 126);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_bar_header, 127);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_discovery_entrance, 128);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_discovery_profile, 129);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_donation_message, 130);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_empty_list, 131);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_follow_button, 132);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_indicator, 133);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_livecall_guests, 134);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ranking, 135);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_search_no_result, 136);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_spoon_aim_detail, 137);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_spoon_image, 138);
    // Adding a layout takes three entries: one here, a case with the same tag string in a range
    // method, and a layoutIdByName entry. An id above 150 also needs a fourth range method and a
    // branch in getDataBinder, because (151 - 1) / 50 = 3 matches none of the existing branches.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_talk_voice_record, 139);
  }

  /**
   * Serves internal ids 1 to 50. For each id it compares the view's tag with the one string
   * expected for that layout and, on a match, constructs that layout's binding class from the
   * given component and view. A tag that does not match throws IllegalArgumentException naming the
   * layout and echoing the tag. That includes a tag that is not a String, since String.equals
   * returns false for any other type. Each case ends in return or throw, so no case falls through
   * into the next.
   */
  private final ViewDataBinding createBindingForLayoutIds1To50(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch (internalId) {
      // Internal id 1 comes from the activitiy_item_store entry, and a matching tag yields
      // WebPanelBinding. A view tagged "layout/activity_live_0" that reaches this case instead
      // throws with "Received: layout/activity_live_0" at the end of the message.
      case 1:
        if ("layout/activitiy_item_store_0".equals(tag)) {
          return new WebPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activitiy_item_store is invalid. Received: " + tag);
      // Internal id 2, activity_add_contents, builds ViewPagerTabsBinding. The match is exact, so
      // a tag that differs only in letter case or suffix is rejected.
      case 2:
        if ("layout/activity_add_contents_0".equals(tag)) {
          return new ViewPagerTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_contents is invalid. Received: " + tag);
      // Internal id 3 is routed here because (3 - 1) / 50 = 0; activity_base_webview is paired
      // with ToolbarWebBinding.
      case 3:
        if ("layout/activity_base_webview_0".equals(tag)) {
          return new ToolbarWebBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_base_webview is invalid. Received: " + tag);
      // Internal id 4, activity_discovery, yields ThumbnailTrackBinding.
      case 4:
        if ("layout/activity_discovery_0".equals(tag)) {
          return new ThumbnailTrackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_discovery is invalid. Received: " + tag);
      // Internal id 5, activity_discovery_user, builds UserDiscoveryFragmentBinding from the
      // component and root view passed in.
      case 5:
        if ("layout/activity_discovery_user_0".equals(tag)) {
          return new UserDiscoveryFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_discovery_user is invalid. Received: " + tag);
      // Internal id 6, activity_fragment_container, builds AppBarContainerBinding, which receives
      // the same component object that getDataBinder was called with.
      case 6:
        if ("layout/activity_fragment_container_0".equals(tag)) {
          return new AppBarContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fragment_container is invalid. Received: " + tag);
      // Internal id 7, activity_giftcode, builds MainBinding. Any caller that expects a particular
      // binding type for this layout depends on this line.
      case 7:
        if ("layout/activity_giftcode_0".equals(tag)) {
          return new MainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_giftcode is invalid. Received: " + tag);
      // Internal id 8, activity_live, builds CoordinatorContainerBinding.
      case 8:
        if ("layout/activity_live_0".equals(tag)) {
          return new CoordinatorContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live is invalid. Received: " + tag);
      // The tag and the error text for internal id 9 both use the name activity_my_supscription;
      // the binding built is TabDialogBinding.
      case 9:
        if ("layout/activity_my_supscription_0".equals(tag)) {
          return new TabDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_supscription is invalid. Received: " + tag);
      // Internal id 10, activity_notifications, builds TabbedCollapsingBinding.
      case 10:
        if ("layout/activity_notifications_0".equals(tag)) {
          return new TabbedCollapsingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notifications is invalid. Received: " + tag);
      // Internal id 11, activity_sub_detail, builds RefreshListBinding, which is a different class
      // from the RefreshListBinding2 built for id 73.
      case 11:
        if ("layout/activity_sub_detail_0".equals(tag)) {
          return new RefreshListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sub_detail is invalid. Received: " + tag);
      // Internal id 12, activity_tab, builds ActivityTabBinding2.
      case 12:
        if ("layout/activity_tab_0".equals(tag)) {
          return new ActivityTabBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tab is invalid. Received: " + tag);
      // Internal id 13, card_show_live_list_item, builds LiveRankItemBinding. The error text names
      // the layout, not the binding class.
      case 13:
        if ("layout/card_show_live_list_item_0".equals(tag)) {
          return new LiveRankItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for card_show_live_list_item is invalid. Received: " + tag);
      // Internal id 14, cast_preview_bottom_sheet, builds CastBinding.
      case 14:
        if ("layout/cast_preview_bottom_sheet_0".equals(tag)) {
          return new CastBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cast_preview_bottom_sheet is invalid. Received: " + tag);
      // Internal id 15, choice_taste_label_item, builds MessageBinding.
      case 15:
        if ("layout/choice_taste_label_item_0".equals(tag)) {
          return new MessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for choice_taste_label_item is invalid. Received: " + tag);
      // Internal id 16, content_bottom_playlist, builds MiniPlayerBinding.
      case 16:
        if ("layout/content_bottom_playlist_0".equals(tag)) {
          return new MiniPlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_bottom_playlist is invalid. Received: " + tag);
      // Ids 17, 18 and 25 use three distinct classes: CastItemBinding2, CastItemBinding3 and
      // CastItemBinding. Here content_cast_main_item gets CastItemBinding2.
      case 17:
        if ("layout/content_cast_main_item_0".equals(tag)) {
          return new CastItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for content_cast_main_item is invalid. Received: " + tag);
      // Internal id 18, content_cast_main_playlist_item, builds CastItemBinding3.
      case 18:
        if ("layout/content_cast_main_playlist_item_0".equals(tag)) {
          return new CastItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for content_cast_main_playlist_item is invalid. Received: " + tag);
      // Internal id 19, content_live_main_item, builds LiveItemCardBinding.
      case 19:
        if ("layout/content_live_main_item_0".equals(tag)) {
          return new LiveItemCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_live_main_item is invalid. Received: " + tag);
      // Internal id 20, content_live_top_fan, builds ContentLiveTopFanBinding.
      case 20:
        if ("layout/content_live_top_fan_0".equals(tag)) {
          return new ContentLiveTopFanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_live_top_fan is invalid. Received: " + tag);
      // Internal id 21 expects the tag for content_relrated_hashtag and builds
      // RelatedKeywordBinding2.
      case 21:
        if ("layout/content_relrated_hashtag_0".equals(tag)) {
          return new RelatedKeywordBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for content_relrated_hashtag is invalid. Received: " + tag);
      // Internal id 22, content_talk_main_item, builds TalkItemBinding, while id 23 builds the
      // separate class TalkItemBindingImpl.
      case 22:
        if ("layout/content_talk_main_item_0".equals(tag)) {
          return new TalkItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_talk_main_item is invalid. Received: " + tag);
      // Internal id 23, content_talk_main_list_item, builds TalkItemBindingImpl.
      case 23:
        if ("layout/content_talk_main_list_item_0".equals(tag)) {
          return new TalkItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_talk_main_list_item is invalid. Received: " + tag);
      // Internal id 24, contents_cast_category_bsheet_item, builds CategoryItemBinding.
      case 24:
        if ("layout/contents_cast_category_bsheet_item_0".equals(tag)) {
          return new CategoryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for contents_cast_category_bsheet_item is invalid. Received: " + tag);
      // Internal id 25, contents_cast_main_short_list_item, builds CastItemBinding.
      case 25:
        if ("layout/contents_cast_main_short_list_item_0".equals(tag)) {
          return new CastItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for contents_cast_main_short_list_item is invalid. Received: " + tag);
      // Internal id 26, contents_live_category_bsheet_item, builds CategoryBinding rather than the
      // CategoryItemBinding of id 24.
      case 26:
        if ("layout/contents_live_category_bsheet_item_0".equals(tag)) {
          return new CategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for contents_live_category_bsheet_item is invalid. Received: " + tag);
      // Internal id 27, contents_live_country, builds ItemTitleBinding.
      case 27:
        if ("layout/contents_live_country_0".equals(tag)) {
          return new ItemTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for contents_live_country is invalid. Received: " + tag);
      // Internal id 28, contents_live_filter. TitleBinding is not among the imports, so it is
      // referenced here by its full app.databinding name.
      case 28:
        if ("layout/contents_live_filter_0".equals(tag)) {
          return new app.databinding.TitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for contents_live_filter is invalid. Received: " + tag);
      // Internal id 29, contents_live_main_short_list_item, builds LiveItemBinding.
      case 29:
        if ("layout/contents_live_main_short_list_item_0".equals(tag)) {
          return new LiveItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for contents_live_main_short_list_item is invalid. Received: " + tag);
      // Internal id 30, contents_search_recent_keyword_item, builds RemovableItemBinding.
      case 30:
        if ("layout/contents_search_recent_keyword_item_0".equals(tag)) {
          return new RemovableItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for contents_search_recent_keyword_item is invalid. Received: " + tag);
      // Internal id 31, contents_search_related_keyword_item, builds KeywordBinding.
      case 31:
        if ("layout/contents_search_related_keyword_item_0".equals(tag)) {
          return new KeywordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for contents_search_related_keyword_item is invalid. Received: " + tag);
      // Internal id 32, contents_search_suggest_keyword_item, builds
      // ContentsSearchSuggestKeywordItemBinding.
      case 32:
        if ("layout/contents_search_suggest_keyword_item_0".equals(tag)) {
          return new ContentsSearchSuggestKeywordItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for contents_search_suggest_keyword_item is invalid. Received: " + tag);
      // Internal id 33, dialog_category_bottom_sheet, builds BottomSheetTagsBinding2, while
      // dialog_live_category_bottom_sheet at id 36 uses BottomSheetTagsBinding.
      case 33:
        if ("layout/dialog_category_bottom_sheet_0".equals(tag)) {
          return new BottomSheetTagsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_category_bottom_sheet is invalid. Received: " + tag);
      // Internal id 34, dialog_giftcode_receive, builds GiftSubmitBinding.
      case 34:
        if ("layout/dialog_giftcode_receive_0".equals(tag)) {
          return new GiftSubmitBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_giftcode_receive is invalid. Received: " + tag);
      // Internal id 35, dialog_information, builds DialogCommentBinding.
      case 35:
        if ("layout/dialog_information_0".equals(tag)) {
          return new DialogCommentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_information is invalid. Received: " + tag);
      // Internal id 36, dialog_live_category_bottom_sheet, builds BottomSheetTagsBinding.
      case 36:
        if ("layout/dialog_live_category_bottom_sheet_0".equals(tag)) {
          return new BottomSheetTagsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_category_bottom_sheet is invalid. Received: " + tag);
      // Internal id 37, dialog_live_filter_bottom_sheet, builds FilterBottomSheetBinding.
      case 37:
        if ("layout/dialog_live_filter_bottom_sheet_0".equals(tag)) {
          return new FilterBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_filter_bottom_sheet is invalid. Received: " + tag);
      // Internal id 38, dialog_profile_item, builds UserProfileBinding2.
      case 38:
        if ("layout/dialog_profile_item_0".equals(tag)) {
          return new UserProfileBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_profile_item is invalid. Received: " + tag);
      // Internal id 39, fragment_add_cast, builds AddCastFragmentBinding.
      case 39:
        if ("layout/fragment_add_cast_0".equals(tag)) {
          return new AddCastFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_cast is invalid. Received: " + tag);
      // Internal id 40, fragment_add_live, builds LiveSettingsBinding.
      case 40:
        if ("layout/fragment_add_live_0".equals(tag)) {
          return new LiveSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_live is invalid. Received: " + tag);
      // Internal id 41, fragment_add_talk, builds FragmentAddTalkBinding2.
      case 41:
        if ("layout/fragment_add_talk_0".equals(tag)) {
          return new FragmentAddTalkBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_talk is invalid. Received: " + tag);
      // Internal id 42, fragment_choice_taste, builds TasteSelectionBinding.
      case 42:
        if ("layout/fragment_choice_taste_0".equals(tag)) {
          return new TasteSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choice_taste is invalid. Received: " + tag);
      // Internal id 43, fragment_discovery_thumbnail, builds FragmentDiscoveryThumbnailBinding2.
      case 43:
        if ("layout/fragment_discovery_thumbnail_0".equals(tag)) {
          return new FragmentDiscoveryThumbnailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_discovery_thumbnail is invalid. Received: " + tag);
      // Internal id 44, fragment_dj_item_container, builds ItemContainerBinding.
      case 44:
        if ("layout/fragment_dj_item_container_0".equals(tag)) {
          return new ItemContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dj_item_container is invalid. Received: " + tag);
      // Internal id 45, fragment_giftcode_input, builds RemoveTextBinding; id 88 uses the separate
      // class RemoveTextBinding2.
      case 45:
        if ("layout/fragment_giftcode_input_0".equals(tag)) {
          return new RemoveTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_giftcode_input is invalid. Received: " + tag);
      // Internal id 46, fragment_giftcode_record, builds FragmentHomeBindingImpl, while
      // item_giftcode_record at id 93 builds GiftCodeRecordBinding2.
      case 46:
        if ("layout/fragment_giftcode_record_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_giftcode_record is invalid. Received: " + tag);
      // Internal id 47, fragment_hashtag, builds HashtagDetailBinding.
      case 47:
        if ("layout/fragment_hashtag_0".equals(tag)) {
          return new HashtagDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hashtag is invalid. Received: " + tag);
      // Internal id 48, fragment_hashtag_contents, builds LiveListSkeletonBinding.
      case 48:
        if ("layout/fragment_hashtag_contents_0".equals(tag)) {
          return new LiveListSkeletonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hashtag_contents is invalid. Received: " + tag);
      // Internal id 49, fragment_hashtag_info_list, builds ListWithEmptyBinding.
      case 49:
        if ("layout/fragment_hashtag_info_list_0".equals(tag)) {
          return new ListWithEmptyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hashtag_info_list is invalid. Received: " + tag);
      // Internal id 50 is the last case here because (50 - 1) / 50 = 0, while id 51 gives 1;
      // fragment_live builds LiveScreenBinding.
      case 50:
        if ("layout/fragment_live_0".equals(tag)) {
          return new LiveScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live is invalid. Received: " + tag);
    }
    // Reached only for an id outside 1 to 50. getDataBinder never passes such an id, because it
    // sends ids here only when methodIndex is 0.
    return null;
  }

  /**
   * Serves internal ids 51 to 100, reached when (internalId - 1) / 50 equals 1. For example, 51
   * gives 50 / 50 = 1 and 100 gives 99 / 50 = 1. The rules are the same as in the first range
   * method: an exact tag match builds the binding, any other tag throws IllegalArgumentException,
   * and an id outside the range returns null.
   */
  private final ViewDataBinding createBindingForLayoutIds51To100(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch (internalId) {
      // Internal id 51, fragment_live_ranking_popup, is the first id of this range and builds
      // LiveRankBinding.
      case 51:
        if ("layout/fragment_live_ranking_popup_0".equals(tag)) {
          return new LiveRankBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_ranking_popup is invalid. Received: " + tag);
      // Internal id 52, fragment_mailbox, builds MailboxTagBindingImpl.
      case 52:
        if ("layout/fragment_mailbox_0".equals(tag)) {
          return new MailboxTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mailbox is invalid. Received: " + tag);
      // Internal id 53, fragment_mailbox_dialog, builds FragmentMailboxDialogBinding.
      case 53:
        if ("layout/fragment_mailbox_dialog_0".equals(tag)) {
          return new FragmentMailboxDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mailbox_dialog is invalid. Received: " + tag);
      // Internal id 54, fragment_mailbox_list, builds StoryListBinding.
      case 54:
        if ("layout/fragment_mailbox_list_0".equals(tag)) {
          return new StoryListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mailbox_list is invalid. Received: " + tag);
      // Internal id 55, fragment_mailbox_story, builds StoryWriteBinding.
      case 55:
        if ("layout/fragment_mailbox_story_0".equals(tag)) {
          return new StoryWriteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mailbox_story is invalid. Received: " + tag);
      // Internal id 56, fragment_main_cast, builds FragmentMainCastBinding.
      case 56:
        if ("layout/fragment_main_cast_0".equals(tag)) {
          return new FragmentMainCastBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_cast is invalid. Received: " + tag);
      // Internal id 57, fragment_main_cast_list, builds ActivityUserListBinding.
      case 57:
        if ("layout/fragment_main_cast_list_0".equals(tag)) {
          return new ActivityUserListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_cast_list is invalid. Received: " + tag);
      // Internal id 58, fragment_main_live, builds HomeFragmentBinding.
      case 58:
        if ("layout/fragment_main_live_0".equals(tag)) {
          return new HomeFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_live is invalid. Received: " + tag);
      // Internal id 59, fragment_main_live_event_hashtag_list, builds FragmentLiveBinding, a
      // different class from the LiveScreenBinding built for fragment_live at id 50.
      case 59:
        if ("layout/fragment_main_live_event_hashtag_list_0".equals(tag)) {
          return new FragmentLiveBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_live_event_hashtag_list is invalid. Received: " + tag);
      // Internal id 60, fragment_main_live_list, builds UserFilterBinding.
      case 60:
        if ("layout/fragment_main_live_list_0".equals(tag)) {
          return new UserFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_live_list is invalid. Received: " + tag);
      // Internal id 61, fragment_main_talk, builds HomeSkeletonBinding.
      case 61:
        if ("layout/fragment_main_talk_0".equals(tag)) {
          return new HomeSkeletonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_talk is invalid. Received: " + tag);
      // Internal id 62, fragment_main_talk_list, builds CastListBinding.
      case 62:
        if ("layout/fragment_main_talk_list_0".equals(tag)) {
          return new CastListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_talk_list is invalid. Received: " + tag);
      // Internal id 63, fragment_main_tooltip, builds LiveTooltipBinding.
      case 63:
        if ("layout/fragment_main_tooltip_0".equals(tag)) {
          return new LiveTooltipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_tooltip is invalid. Received: " + tag);
      // Internal id 64, fragment_my_subscribers, builds SubscriberListBindingImpl.
      case 64:
        if ("layout/fragment_my_subscribers_0".equals(tag)) {
          return new SubscriberListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_subscribers is invalid. Received: " + tag);
      // Internal id 65, fragment_notification, builds FragmentNotificationBinding;
      // activity_notifications at id 10 is a separate layout with its own binding.
      case 65:
        if ("layout/fragment_notification_0".equals(tag)) {
          return new FragmentNotificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
      // Internal id 66, fragment_profile, builds ProfileBinding2.
      case 66:
        if ("layout/fragment_profile_0".equals(tag)) {
          return new ProfileBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      // Internal id 67, fragment_quick_message_register, builds QuickMessageListBindingImpl, while
      // item_quick_message_item at id 102 builds ItemQuickMessageBinding.
      case 67:
        if ("layout/fragment_quick_message_register_0".equals(tag)) {
          return new QuickMessageListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_message_register is invalid. Received: " + tag);
      // Internal id 68, fragment_recent_keyword, builds RecyclerListVisibilityBinding.
      case 68:
        if ("layout/fragment_recent_keyword_0".equals(tag)) {
          return new RecyclerListVisibilityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recent_keyword is invalid. Received: " + tag);
      // Internal id 69, fragment_relation_keyword, builds FragmentRelationBinding.
      case 69:
        if ("layout/fragment_relation_keyword_0".equals(tag)) {
          return new FragmentRelationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_relation_keyword is invalid. Received: " + tag);
      // Ids 70 to 76 cover fragment_search_after and its six suffixed variants, each with its own
      // binding class; id 70 itself builds TabSearchBinding.
      case 70:
        if ("layout/fragment_search_after_0".equals(tag)) {
          return new TabSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_after is invalid. Received: " + tag);
      // Internal id 71, fragment_search_after_all, builds SearchResultBinding, which is distinct
      // from the SearchResultBindingImpl built at id 75.
      case 71:
        if ("layout/fragment_search_after_all_0".equals(tag)) {
          return new SearchResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_after_all is invalid. Received: " + tag);
      // Internal id 72, fragment_search_after_cast, builds CastSearchBinding.
      case 72:
        if ("layout/fragment_search_after_cast_0".equals(tag)) {
          return new CastSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_after_cast is invalid. Received: " + tag);
      // Internal id 73, fragment_search_after_dj, builds RefreshListBinding2.
      case 73:
        if ("layout/fragment_search_after_dj_0".equals(tag)) {
          return new RefreshListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_after_dj is invalid. Received: " + tag);
      // Internal id 74, fragment_search_after_live, builds FragmentSearchAfterLiveBinding.
      case 74:
        if ("layout/fragment_search_after_live_0".equals(tag)) {
          return new FragmentSearchAfterLiveBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_after_live is invalid. Received: " + tag);
      // Internal id 75, fragment_search_after_tag, builds SearchResultBindingImpl.
      case 75:
        if ("layout/fragment_search_after_tag_0".equals(tag)) {
          return new SearchResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_after_tag is invalid. Received: " + tag);
      // Internal id 76, fragment_search_after_talk, builds FragmentSearchAfterTalkBinding.
      case 76:
        if ("layout/fragment_search_after_talk_0".equals(tag)) {
          return new FragmentSearchAfterTalkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_after_talk is invalid. Received: " + tag);
      // Internal id 77, fragment_search_before, builds TasteBinding.
      case 77:
        if ("layout/fragment_search_before_0".equals(tag)) {
          return new TasteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_before is invalid. Received: " + tag);
      // Internal id 78, fragment_sticker_container, builds StickerTabBinding.
      case 78:
        if ("layout/fragment_sticker_container_0".equals(tag)) {
          return new StickerTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sticker_container is invalid. Received: " + tag);
      // Internal id 79, fragment_subscribed_to, builds FragmentSubscribedBinding.
      case 79:
        if ("layout/fragment_subscribed_to_0".equals(tag)) {
          return new FragmentSubscribedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscribed_to is invalid. Received: " + tag);
      // Internal id 80, fragment_user_list, builds EmptyListBinding.
      case 80:
        if ("layout/fragment_user_list_0".equals(tag)) {
          return new EmptyListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_list is invalid. Received: " + tag);
      // Internal id 81, fragment_vote, builds ActivityVoteListBindingImpl.
      case 81:
        if ("layout/fragment_vote_0".equals(tag)) {
          return new ActivityVoteListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vote is invalid. Received: " + tag);
      // Internal id 82, fragment_vote_finish_dialog, builds VoteBinding2.
      case 82:
        if ("layout/fragment_vote_finish_dialog_0".equals(tag)) {
          return new VoteBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vote_finish_dialog is invalid. Received: " + tag);
      // Internal id 83, fragment_voting_dialog, builds FragmentVotingDialogBinding.
      case 83:
        if ("layout/fragment_voting_dialog_0".equals(tag)) {
          return new FragmentVotingDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_voting_dialog is invalid. Received: " + tag);
      // Internal id 84, inc_sponsor, builds SponsorListBinding.
      case 84:
        if ("layout/inc_sponsor_0".equals(tag)) {
          return new SponsorListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for inc_sponsor is invalid. Received: " + tag);
      // Internal id 85, item_cast_category_keyword, builds SpoonCountBindingImpl, while
      // item_live_category_keyword at id 96 builds CountListBinding.
      case 85:
        if ("layout/item_cast_category_keyword_0".equals(tag)) {
          return new SpoonCountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cast_category_keyword is invalid. Received: " + tag);
      // Internal id 86, item_cast_main_contents, builds ArrowListItemBinding.
      case 86:
        if ("layout/item_cast_main_contents_0".equals(tag)) {
          return new ArrowListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cast_main_contents is invalid. Received: " + tag);
      // Internal id 87, item_common_main_noti_banner, builds BannerIndicatorBinding.
      case 87:
        if ("layout/item_common_main_noti_banner_0".equals(tag)) {
          return new BannerIndicatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_common_main_noti_banner is invalid. Received: " + tag);
      // Internal id 88, item_create_vote_field, builds RemoveTextBinding2.
      case 88:
        if ("layout/item_create_vote_field_0".equals(tag)) {
          return new RemoveTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_create_vote_field is invalid. Received: " + tag);
      // Internal id 89, item_create_vote_footer, builds AddTextBinding.
      case 89:
        if ("layout/item_create_vote_footer_0".equals(tag)) {
          return new AddTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_create_vote_footer is invalid. Received: " + tag);
      // Internal id 90, item_create_vote_title, builds ItemVoteTitleBindingImpl.
      case 90:
        if ("layout/item_create_vote_title_0".equals(tag)) {
          return new ItemVoteTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_create_vote_title is invalid. Received: " + tag);
      // Internal id 91, item_discovery_tag, builds SimpleTextBinding.
      case 91:
        if ("layout/item_discovery_tag_0".equals(tag)) {
          return new SimpleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_discovery_tag is invalid. Received: " + tag);
      // Internal id 92, item_following_hashtag, builds ItemFollowingHashtagBinding.
      case 92:
        if ("layout/item_following_hashtag_0".equals(tag)) {
          return new ItemFollowingHashtagBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_following_hashtag is invalid. Received: " + tag);
      // Internal id 93, item_giftcode_record, builds GiftCodeRecordBinding2.
      case 93:
        if ("layout/item_giftcode_record_0".equals(tag)) {
          return new GiftCodeRecordBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_giftcode_record is invalid. Received: " + tag);
      // Internal id 94, item_hashtag_info, builds ItemHashtagInfoBinding.
      case 94:
        if ("layout/item_hashtag_info_0".equals(tag)) {
          return new ItemHashtagInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hashtag_info is invalid. Received: " + tag);
      // Internal id 95, item_live_advertise, builds AdBannerBindingImpl.
      case 95:
        if ("layout/item_live_advertise_0".equals(tag)) {
          return new AdBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_advertise is invalid. Received: " + tag);
      // Internal id 96, item_live_category_keyword, builds CountListBinding.
      case 96:
        if ("layout/item_live_category_keyword_0".equals(tag)) {
          return new CountListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_category_keyword is invalid. Received: " + tag);
      // Internal id 97, item_live_main_contents, builds ListItemBinding.
      case 97:
        if ("layout/item_live_main_contents_0".equals(tag)) {
          return new ListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_main_contents is invalid. Received: " + tag);
      // Internal id 98, item_live_main_event_hashtag_contents, builds ProfileSectionBinding.
      case 98:
        if ("layout/item_live_main_event_hashtag_contents_0".equals(tag)) {
          return new ProfileSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_main_event_hashtag_contents is invalid. Received: " + tag);
      // Internal id 99, item_my_subscription, builds ItemSubscriptionUserBindingImpl.
      case 99:
        if ("layout/item_my_subscription_0".equals(tag)) {
          return new ItemSubscriptionUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_subscription is invalid. Received: " + tag);
      // Internal id 100 closes this range, because (100 - 1) / 50 = 1 while 101 gives 2;
      // item_playlist_main_banner builds BannerImageBindingImpl.
      case 100:
        if ("layout/item_playlist_main_banner_0".equals(tag)) {
          return new BannerImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_playlist_main_banner is invalid. Received: " + tag);
    }
    // Null here means an id outside 51 to 100. The dispatcher sends only ids in this range, and
    // every one of them has a case that returns or throws.
    return null;
  }

  /**
   * Serves internal ids 101 to 139, reached when (internalId - 1) / 50 equals 2. For example, 101
   * gives 100 / 50 = 2 and 139 gives 138 / 50 = 2. Ids 140 to 150 would also be routed here, but
   * the lookup table produces none of them. Tag handling and the null return are the same as in
   * the other two range methods.
   */
  private final ViewDataBinding createBindingForLayoutIds101To139(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch (internalId) {
      // Internal id 101, item_profile_cast_list, builds VideoItemBinding, while id 104 builds the
      // separate class VideoItemBindingImpl.
      case 101:
        if ("layout/item_profile_cast_list_0".equals(tag)) {
          return new VideoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_cast_list is invalid. Received: " + tag);
      // Internal id 102, item_quick_message_item, builds ItemQuickMessageBinding.
      case 102:
        if ("layout/item_quick_message_item_0".equals(tag)) {
          return new ItemQuickMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_quick_message_item is invalid. Received: " + tag);
      // Internal id 103, item_ranking, builds ItemRankingBinding; view_ranking at id 135 uses
      // ViewRankingBinding instead.
      case 103:
        if ("layout/item_ranking_0".equals(tag)) {
          return new ItemRankingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ranking is invalid. Received: " + tag);
      // Internal id 104, item_search_contents, builds VideoItemBindingImpl.
      case 104:
        if ("layout/item_search_contents_0".equals(tag)) {
          return new VideoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_contents is invalid. Received: " + tag);
      // Internal id 105, item_search_dj, builds SearchUserItemBinding2.
      case 105:
        if ("layout/item_search_dj_0".equals(tag)) {
          return new SearchUserItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_dj is invalid. Received: " + tag);
      // Internal id 106, item_search_section, builds SearchOnAirBinding.
      case 106:
        if ("layout/item_search_section_0".equals(tag)) {
          return new SearchOnAirBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_section is invalid. Received: " + tag);
      // Internal id 107, item_search_talk_contents, builds TalkItemBinding3, the third talk-item
      // class after those at ids 22 and 23.
      case 107:
        if ("layout/item_search_talk_contents_0".equals(tag)) {
          return new TalkItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_talk_contents is invalid. Received: " + tag);
      // Internal id 108, item_store_bottom, builds StickerComboItemBinding.
      case 108:
        if ("layout/item_store_bottom_0".equals(tag)) {
          return new StickerComboItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_bottom is invalid. Received: " + tag);
      // Internal id 109, item_talk_main_contents, builds SettingTitleBinding.
      case 109:
        if ("layout/item_talk_main_contents_0".equals(tag)) {
          return new SettingTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_talk_main_contents is invalid. Received: " + tag);
      // Internal id 110, item_user_list, builds UserListItemBinding.
      case 110:
        if ("layout/item_user_list_0".equals(tag)) {
          return new UserListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_list is invalid. Received: " + tag);
      // Internal id 111, item_vote_finish_field, builds TextStatusBinding.
      case 111:
        if ("layout/item_vote_finish_field_0".equals(tag)) {
          return new TextStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vote_finish_field is invalid. Received: " + tag);
      // Internal id 112, item_voting_field, builds CheckboxItemBinding.
      case 112:
        if ("layout/item_voting_field_0".equals(tag)) {
          return new CheckboxItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_voting_field is invalid. Received: " + tag);
      // Internal id 113, item_youtube, builds ItemYoutubeBinding.
      case 113:
        if ("layout/item_youtube_0".equals(tag)) {
          return new ItemYoutubeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_youtube is invalid. Received: " + tag);
      // Internal id 114, list_live_comment_item, builds RankBadgeItemBinding.
      case 114:
        if ("layout/list_live_comment_item_0".equals(tag)) {
          return new RankBadgeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_live_comment_item is invalid. Received: " + tag);
      // Internal id 115, live_child_sub_option, builds LiveSubOptionBinding, while live_sub_option
      // at id 118 builds LiveSubOptionBinding2.
      case 115:
        if ("layout/live_child_sub_option_0".equals(tag)) {
          return new LiveSubOptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for live_child_sub_option is invalid. Received: " + tag);
      // Internal id 116, live_preview_bottom_sheet, builds LivePreviewBinding2.
      case 116:
        if ("layout/live_preview_bottom_sheet_0".equals(tag)) {
          return new LivePreviewBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for live_preview_bottom_sheet is invalid. Received: " + tag);
      // Internal id 117, live_sub_livecall_controller, builds LiveSettingsDialogBinding.
      case 117:
        if ("layout/live_sub_livecall_controller_0".equals(tag)) {
          return new LiveSettingsDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for live_sub_livecall_controller is invalid. Received: " + tag);
      // Internal id 118, live_sub_option, builds LiveSubOptionBinding2.
      case 118:
        if ("layout/live_sub_option_0".equals(tag)) {
          return new LiveSubOptionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for live_sub_option is invalid. Received: " + tag);
      // Internal id 119, main_category_keyword_item, builds ChatMessageBinding.
      case 119:
        if ("layout/main_category_keyword_item_0".equals(tag)) {
          return new ChatMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for main_category_keyword_item is invalid. Received: " + tag);
      // Internal id 120, main_follow_hashtag_item, builds ImageTitleBinding.
      case 120:
        if ("layout/main_follow_hashtag_item_0".equals(tag)) {
          return new ImageTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for main_follow_hashtag_item is invalid. Received: " + tag);
      // Ids 121 to 123 are the three renewal_view_badge_listener layouts, each with a different
      // binding class; id 121 builds TextLabelItemBinding.
      case 121:
        if ("layout/renewal_view_badge_listener_lover_0".equals(tag)) {
          return new TextLabelItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for renewal_view_badge_listener_lover is invalid. Received: " + tag);
      // Internal id 122, the manager variant, builds SingleTextBinding.
      case 122:
        if ("layout/renewal_view_badge_listener_manager_0".equals(tag)) {
          return new SingleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for renewal_view_badge_listener_manager is invalid. Received: " + tag);
      // Internal id 123, the new variant, builds TextItemBinding.
      case 123:
        if ("layout/renewal_view_badge_listener_new_0".equals(tag)) {
          return new TextItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for renewal_view_badge_listener_new is invalid. Received: " + tag);
      // Internal id 124, renewal_view_cast_cover, builds BadgeRankItemBinding.
      case 124:
        if ("layout/renewal_view_cast_cover_0".equals(tag)) {
          return new BadgeRankItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for renewal_view_cast_cover is invalid. Received: " + tag);
      // Internal id 125, renewal_view_live_badge, builds SingleRootBinding.
      case 125:
        if ("layout/renewal_view_live_badge_0".equals(tag)) {
          return new SingleRootBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for renewal_view_live_badge is invalid. Received: " + tag);
      // Internal id 126, renewal_view_live_banner_cover, builds RenewalViewLiveBannerCoverBinding.
      case 126:
        if ("layout/renewal_view_live_banner_cover_0".equals(tag)) {
          return new RenewalViewLiveBannerCoverBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for renewal_view_live_banner_cover is invalid. Received: " + tag);
      // Internal id 127, search_bar_header, builds SearchBarHeaderBinding2.
      case 127:
        if ("layout/search_bar_header_0".equals(tag)) {
          return new SearchBarHeaderBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for search_bar_header is invalid. Received: " + tag);
      // Internal id 128, view_discovery_entrance, builds LiveDiscoveryBinding.
      case 128:
        if ("layout/view_discovery_entrance_0".equals(tag)) {
          return new LiveDiscoveryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_discovery_entrance is invalid. Received: " + tag);
      // Internal id 129, view_discovery_profile, builds VoiceIndicatorBinding.
      case 129:
        if ("layout/view_discovery_profile_0".equals(tag)) {
          return new VoiceIndicatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_discovery_profile is invalid. Received: " + tag);
      // Internal id 130, view_donation_message, builds AuthorInfoBindingImpl.
      case 130:
        if ("layout/view_donation_message_0".equals(tag)) {
          return new AuthorInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_donation_message is invalid. Received: " + tag);
      // Internal id 131, view_empty_list, builds ItemEmptyBinding.
      case 131:
        if ("layout/view_empty_list_0".equals(tag)) {
          return new ItemEmptyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_empty_list is invalid. Received: " + tag);
      // Internal id 132, view_follow_button, builds FollowButtonsBinding.
      case 132:
        if ("layout/view_follow_button_0".equals(tag)) {
          return new FollowButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_follow_button is invalid. Received: " + tag);
      // Internal id 133, view_indicator, builds IndicatorBarBinding.
      case 133:
        if ("layout/view_indicator_0".equals(tag)) {
          return new IndicatorBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_indicator is invalid. Received: " + tag);
      // Internal id 134, view_livecall_guests, builds RecyclerItemBinding.
      case 134:
        if ("layout/view_livecall_guests_0".equals(tag)) {
          return new RecyclerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_livecall_guests is invalid. Received: " + tag);
      // Internal id 135, view_ranking, builds ViewRankingBinding.
      case 135:
        if ("layout/view_ranking_0".equals(tag)) {
          return new ViewRankingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ranking is invalid. Received: " + tag);
      // Internal id 136, view_search_no_result, builds NoResultBinding.
      case 136:
        if ("layout/view_search_no_result_0".equals(tag)) {
          return new NoResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_search_no_result is invalid. Received: " + tag);
      // Internal id 137, view_spoon_aim_detail, builds AimDetailBinding.
      case 137:
        if ("layout/view_spoon_aim_detail_0".equals(tag)) {
          return new AimDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_spoon_aim_detail is invalid. Received: " + tag);
      // Internal id 138, view_spoon_image, builds SuccessOverlayBinding.
      case 138:
        if ("layout/view_spoon_image_0".equals(tag)) {
          return new SuccessOverlayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_spoon_image is invalid. Received: " + tag);
      // Internal id 139 is the highest id in the lookup table and the last case;
      // view_talk_voice_record builds ViewTalkVoiceRecordBinding.
      case 139:
        if ("layout/view_talk_voice_record_0".equals(tag)) {
          return new ViewTalkVoiceRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_talk_voice_record is invalid. Received: " + tag);
    }
    // Null here covers ids of 140 and above, none of which the lookup table produces.
    return null;
  }

  /**
   * Lists the mappers this one depends on. Each call builds a new list holding new mapper
   * instances, so a caller may keep or change the returned list without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 equals the number of adds below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The first dependency is the base-adapters mapper from the androidx data binding library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Layouts declared in com.elvovik.ui are resolved by that package's own mapper, not by the
    // tables in this class.
    result.add(new com.elvovik.ui.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. An unknown layout id returns null, and a known one
   * on a view with no tag throws RuntimeException. A known one with a tag goes to the range method
   * for its internal id, which either constructs the binding or throws on a tag that does not
   * match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that was never put in the table gives 0 here; fragment_live's id, for example,
    // gives 50.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids from the table are positive, so this guard keeps any unknown layout out of the
    // range methods.
    if (internalId > 0) {
      // The view must not be null, since calling getTag on null throws NullPointerException before
      // any tag check.
      Object tag = view.getTag();
      // A missing tag is reported as a RuntimeException, separately from the
      // IllegalArgumentException the range methods throw for a tag that does not match.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Bindings are created in groups of 50 internal ids
      int methodIndex = (internalId - 1) / 50;
      // Worked cases: ids 1 and 50 give 0, ids 51 and 100 give 1, and ids 101 and 139 give 2.
      if (methodIndex == 0) {
        return createBindingForLayoutIds1To50(component, view, internalId, tag);
      }
      if (methodIndex == 1) {
        return createBindingForLayoutIds51To100(component, view, internalId, tag);
      }
      if (methodIndex == 2) {
        return createBindingForLayoutIds101To139(component, view, internalId, tag);
      }
    }
    // Reached for layout ids not in the table. For ids from the table, methodIndex never exceeds
    // 2, since the largest internal id is 139.
    return null;
  }

  /**
   * The variant for several root views. When the layout is known, it checks only that views[0]
   * carries a tag. It returns null in every case that does not throw, so no layout listed in this
   * class gets a binding through this overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The conditions short-circuit from left to right. A null array is tested before views.length
    // is read, and an empty array before views[0] is read, so neither input throws. An unknown
    // layout skips the tag check entirely.
    if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0
        && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  /**
   * Turns a tag string such as "layout/fragment_live_0" into its layout resource id, and returns 0
   * when no id is found.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching LayoutIdLookup, so a null tag alone never causes that
    // map to be built.
    if (tag == null) {
      return 0;
    }
    // The first access to LayoutIdLookup here runs its static initialiser. Its map is therefore
    // built on the first call with a non-null tag, not when DataBinderMapperImpl loads.
    Integer layoutId = LayoutIdLookup.layoutIdByName.get(tag);
    // A tag missing from the map gives 0, which is not a valid resource id. Passing that 0 to
    // getDataBinder finds no internal id, so it returns null.
    return layoutId != null ? layoutId.intValue() : 0;
  }

  /**
   * Keeps the tag-to-resource-id map in its own nested class. The JVM initialises that class on
   * the first access to layoutIdByName, and does so exactly once, even when several threads make
   * their first call together.
   */
  private static class LayoutIdLookup {
    /**
     * With an initial capacity of 139, HashMap allocates a 256-slot table whose resize threshold
     * is 192 at the default load factor, so the 139 puts below never trigger a rehash.
     */
    static final HashMap<String, Integer> layoutIdByName = new HashMap<String, Integer>(139);

    static {
      // Keys must equal, character for character, the tag strings tested in the range methods.
      // Values are the same resource ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP, since R inside
      // this package and co.elvovik.R name the same class. A tag resolved here therefore always
      // leads to an internal id that getDataBinder accepts.
      layoutIdByName.put("layout/activitiy_item_store_0", co.elvovik.R.layout.activitiy_item_store);
      // Example: "layout/activity_add_contents_0" resolves to the resource id that
      // INTERNAL_LAYOUT_ID_LOOKUP maps to 2, and that case builds ViewPagerTabsBinding.
      layoutIdByName.put("layout/activity_add_contents_0", co.elvovik.R.layout.activity_add_contents);
      layoutIdByName.put("layout/activity_base_webview_0", co.elvovik.R.layout.activity_base_webview);
      layoutIdByName.put("layout/activity_discovery_0", co.elvovik.R.layout.activity_discovery);
      layoutIdByName.put("layout/activity_discovery_user_0", co.elvovik.R.layout.activity_discovery_user);
      layoutIdByName.put("layout/activity_fragment_container_0", co.elvovik.R.layout.activity_fragment_container);
      layoutIdByName.put("layout/activity_giftcode_0", co.elvovik.R.layout.activity_giftcode);
      layoutIdByName.put("layout/activity_live_0", co.elvovik.R.layout.activity_live);
      layoutIdByName.put("layout/activity_my_supscription_0", co.elvovik.R.layout.activity_my_supscription);
      layoutIdByName.put("layout/activity_notifications_0", co.elvovik.R.layout.activity_notifications);
      layoutIdByName.put("layout/activity_sub_detail_0", co.elvovik.R.layout.activity_sub_detail);
      layoutIdByName.put("layout/activity_tab_0", co.elvovik.R.layout.activity_tab);
      layoutIdByName.put("layout/card_show_live_list_item_0", co.elvovik.R.layout.card_show_live_list_item);
      layoutIdByName.put("layout/cast_preview_bottom_sheet_0", co.elvovik.R.layout.cast_preview_bottom_sheet);
      layoutIdByName.put("layout/choice_taste_label_item_0", co.elvovik.R.layout.choice_taste_label_item);
      layoutIdByName.put("layout/content_bottom_playlist_0", co.elvovik.R.layout.content_bottom_playlist);
      layoutIdByName.put("layout/content_cast_main_item_0", co.elvovik.R.layout.content_cast_main_item);
      layoutIdByName.put("layout/content_cast_main_playlist_item_0", co.elvovik.R.layout.content_cast_main_playlist_item);
      layoutIdByName.put("layout/content_live_main_item_0", co.elvovik.R.layout.content_live_main_item);
      layoutIdByName.put("layout/content_live_top_fan_0", co.elvovik.R.layout.content_live_top_fan);
      // The key keeps the spelling content_relrated_hashtag used by the tag test for internal id
      // 21. Any other spelling would be a different key, and getLayoutId would return 0 for the
      // tag.
      layoutIdByName.put("layout/content_relrated_hashtag_0", co.elvovik.R.layout.content_relrated_hashtag);
      layoutIdByName.put("layout/content_talk_main_item_0", co.elvovik.R.layout.content_talk_main_item);
      layoutIdByName.put("layout/content_talk_main_list_item_0", co.elvovik.R.layout.content_talk_main_list_item);
      layoutIdByName.put("layout/contents_cast_category_bsheet_item_0", co.elvovik.R.layout.contents_cast_category_bsheet_item);
      layoutIdByName.put("layout/contents_cast_main_short_list_item_0", co.elvovik.R.layout.contents_cast_main_short_list_item);
      layoutIdByName.put("layout/contents_live_category_bsheet_item_0", co.elvovik.R.layout.contents_live_category_bsheet_item);
      layoutIdByName.put("layout/contents_live_country_0", co.elvovik.R.layout.contents_live_country);
      layoutIdByName.put("layout/contents_live_filter_0", co.elvovik.R.layout.contents_live_filter);
      layoutIdByName.put("layout/contents_live_main_short_list_item_0", co.elvovik.R.layout.contents_live_main_short_list_item);
      layoutIdByName.put("layout/contents_search_recent_keyword_item_0", co.elvovik.R.layout.contents_search_recent_keyword_item);
      layoutIdByName.put("layout/contents_search_related_keyword_item_0", co.elvovik.R.layout.contents_search_related_keyword_item);
      layoutIdByName.put("layout/contents_search_suggest_keyword_item_0", co.elvovik.R.layout.contents_search_suggest_keyword_item);
      layoutIdByName.put("layout/dialog_category_bottom_sheet_0", co.elvovik.R.layout.dialog_category_bottom_sheet);
      layoutIdByName.put("layout/dialog_giftcode_receive_0", co.elvovik.R.layout.dialog_giftcode_receive);
      layoutIdByName.put("layout/dialog_information_0", co.elvovik.R.layout.dialog_information);
      layoutIdByName.put("layout/dialog_live_category_bottom_sheet_0", co.elvovik.R.layout.dialog_live_category_bottom_sheet);
      layoutIdByName.put("layout/dialog_live_filter_bottom_sheet_0", co.elvovik.R.layout.dialog_live_filter_bottom_sheet);
      layoutIdByName.put("layout/dialog_profile_item_0", co.elvovik.R.layout.dialog_profile_item);
      layoutIdByName.put("layout/fragment_add_cast_0", co.elvovik.R.layout.fragment_add_cast);
      layoutIdByName.put("layout/fragment_add_live_0", co.elvovik.R.layout.fragment_add_live);
      layoutIdByName.put("layout/fragment_add_talk_0", co.elvovik.R.layout.fragment_add_talk);
      layoutIdByName.put("layout/fragment_choice_taste_0", co.elvovik.R.layout.fragment_choice_taste);
      layoutIdByName.put("layout/fragment_discovery_thumbnail_0", co.elvovik.R.layout.fragment_discovery_thumbnail);
      layoutIdByName.put("layout/fragment_dj_item_container_0", co.elvovik.R.layout.fragment_dj_item_container);
      layoutIdByName.put("layout/fragment_giftcode_input_0", co.elvovik.R.layout.fragment_giftcode_input);
      layoutIdByName.put("layout/fragment_giftcode_record_0", co.elvovik.R.layout.fragment_giftcode_record);
      layoutIdByName.put("layout/fragment_hashtag_0", co.elvovik.R.layout.fragment_hashtag);
      layoutIdByName.put("layout/fragment_hashtag_contents_0", co.elvovik.R.layout.fragment_hashtag_contents);
      layoutIdByName.put("layout/fragment_hashtag_info_list_0", co.elvovik.R.layout.fragment_hashtag_info_list);
      // The fragment_live tag leads to internal id 50, the last id handled by the first range
      // method.
      layoutIdByName.put("layout/fragment_live_0", co.elvovik.R.layout.fragment_live);
      // The fragment_live_ranking_popup tag leads to internal id 51, the first id handled by the
      // second range method.
      layoutIdByName.put("layout/fragment_live_ranking_popup_0", co.elvovik.R.layout.fragment_live_ranking_popup);
      layoutIdByName.put("layout/fragment_mailbox_0", co.elvovik.R.layout.fragment_mailbox);
      layoutIdByName.put("layout/fragment_mailbox_dialog_0", co.elvovik.R.layout.fragment_mailbox_dialog);
      layoutIdByName.put("layout/fragment_mailbox_list_0", co.elvovik.R.layout.fragment_mailbox_list);
      layoutIdByName.put("layout/fragment_mailbox_story_0", co.elvovik.R.layout.fragment_mailbox_story);
      layoutIdByName.put("layout/fragment_main_cast_0", co.elvovik.R.layout.fragment_main_cast);
      layoutIdByName.put("layout/fragment_main_cast_list_0", co.elvovik.R.layout.fragment_main_cast_list);
      layoutIdByName.put("layout/fragment_main_live_0", co.elvovik.R.layout.fragment_main_live);
      layoutIdByName.put("layout/fragment_main_live_event_hashtag_list_0", co.elvovik.R.layout.fragment_main_live_event_hashtag_list);
      layoutIdByName.put("layout/fragment_main_live_list_0", co.elvovik.R.layout.fragment_main_live_list);
      layoutIdByName.put("layout/fragment_main_talk_0", co.elvovik.R.layout.fragment_main_talk);
      layoutIdByName.put("layout/fragment_main_talk_list_0", co.elvovik.R.layout.fragment_main_talk_list);
      layoutIdByName.put("layout/fragment_main_tooltip_0", co.elvovik.R.layout.fragment_main_tooltip);
      layoutIdByName.put("layout/fragment_my_subscribers_0", co.elvovik.R.layout.fragment_my_subscribers);
      layoutIdByName.put("layout/fragment_notification_0", co.elvovik.R.layout.fragment_notification);
      layoutIdByName.put("layout/fragment_profile_0", co.elvovik.R.layout.fragment_profile);
      layoutIdByName.put("layout/fragment_quick_message_register_0", co.elvovik.R.layout.fragment_quick_message_register);
      layoutIdByName.put("layout/fragment_recent_keyword_0", co.elvovik.R.layout.fragment_recent_keyword);
      layoutIdByName.put("layout/fragment_relation_keyword_0", co.elvovik.R.layout.fragment_relation_keyword);
      layoutIdByName.put("layout/fragment_search_after_0", co.elvovik.R.layout.fragment_search_after);
      layoutIdByName.put("layout/fragment_search_after_all_0", co.elvovik.R.layout.fragment_search_after_all);
      layoutIdByName.put("layout/fragment_search_after_cast_0", co.elvovik.R.layout.fragment_search_after_cast);
      layoutIdByName.put("layout/fragment_search_after_dj_0", co.elvovik.R.layout.fragment_search_after_dj);
      layoutIdByName.put("layout/fragment_search_after_live_0", co.elvovik.R.layout.fragment_search_after_live);
      layoutIdByName.put("layout/fragment_search_after_tag_0", co.elvovik.R.layout.fragment_search_after_tag);
      layoutIdByName.put("layout/fragment_search_after_talk_0", co.elvovik.R.layout.fragment_search_after_talk);
      layoutIdByName.put("layout/fragment_search_before_0", co.elvovik.R.layout.fragment_search_before);
      layoutIdByName.put("layout/fragment_sticker_container_0", co.elvovik.R.layout.fragment_sticker_container);
      layoutIdByName.put("layout/fragment_subscribed_to_0", co.elvovik.R.layout.fragment_subscribed_to);
      layoutIdByName.put("layout/fragment_user_list_0", co.elvovik.R.layout.fragment_user_list);
      layoutIdByName.put("layout/fragment_vote_0", co.elvovik.R.layout.fragment_vote);
      layoutIdByName.put("layout/fragment_vote_finish_dialog_0", co.elvovik.R.layout.fragment_vote_finish_dialog);
      layoutIdByName.put("layout/fragment_voting_dialog_0", co.elvovik.R.layout.fragment_voting_dialog);
      layoutIdByName.put("layout/inc_sponsor_0", co.elvovik.R.layout.inc_sponsor);
      layoutIdByName.put("layout/item_cast_category_keyword_0", co.elvovik.R.layout.item_cast_category_keyword);
      layoutIdByName.put("layout/item_cast_main_contents_0", co.elvovik.R.layout.item_cast_main_contents);
      layoutIdByName.put("layout/item_common_main_noti_banner_0", co.elvovik.R.layout.item_common_main_noti_banner);
      layoutIdByName.put("layout/item_create_vote_field_0", co.elvovik.R.layout.item_create_vote_field);
      layoutIdByName.put("layout/item_create_vote_footer_0", co.elvovik.R.layout.item_create_vote_footer);
      layoutIdByName.put("layout/item_create_vote_title_0", co.elvovik.R.layout.item_create_vote_title);
      layoutIdByName.put("layout/item_discovery_tag_0", co.elvovik.R.layout.item_discovery_tag);
      layoutIdByName.put("layout/item_following_hashtag_0", co.elvovik.R.layout.item_following_hashtag);
      layoutIdByName.put("layout/item_giftcode_record_0", co.elvovik.R.layout.item_giftcode_record);
      layoutIdByName.put("layout/item_hashtag_info_0", co.elvovik.R.layout.item_hashtag_info);
      layoutIdByName.put("layout/item_live_advertise_0", co.elvovik.R.layout.item_live_advertise);
      layoutIdByName.put("layout/item_live_category_keyword_0", co.elvovik.R.layout.item_live_category_keyword);
      layoutIdByName.put("layout/item_live_main_contents_0", co.elvovik.R.layout.item_live_main_contents);
      layoutIdByName.put("layout/item_live_main_event_hashtag_contents_0", co.elvovik.R.layout.item_live_main_event_hashtag_contents);
      layoutIdByName.put("layout/item_my_subscription_0", co.elvovik.R.layout.item_my_subscription);
      // The item_playlist_main_banner tag leads to internal id 100, the end of the second range.
      layoutIdByName.put("layout/item_playlist_main_banner_0", co.elvovik.R.layout.item_playlist_main_banner);
      // The item_profile_cast_list tag leads to internal id 101, where the third range method
      // takes over.
      layoutIdByName.put("layout/item_profile_cast_list_0", co.elvovik.R.layout.item_profile_cast_list);
      layoutIdByName.put("layout/item_quick_message_item_0", co.elvovik.R.layout.item_quick_message_item);
      layoutIdByName.put("layout/item_ranking_0", co.elvovik.R.layout.item_ranking);
      layoutIdByName.put("layout/item_search_contents_0", co.elvovik.R.layout.item_search_contents);
      layoutIdByName.put("layout/item_search_dj_0", co.elvovik.R.layout.item_search_dj);
      layoutIdByName.put("layout/item_search_section_0", co.elvovik.R.layout.item_search_section);
      layoutIdByName.put("layout/item_search_talk_contents_0", co.elvovik.R.layout.item_search_talk_contents);
      layoutIdByName.put("layout/item_store_bottom_0", co.elvovik.R.layout.item_store_bottom);
      layoutIdByName.put("layout/item_talk_main_contents_0", co.elvovik.R.layout.item_talk_main_contents);
      layoutIdByName.put("layout/item_user_list_0", co.elvovik.R.layout.item_user_list);
      layoutIdByName.put("layout/item_vote_finish_field_0", co.elvovik.R.layout.item_vote_finish_field);
      layoutIdByName.put("layout/item_voting_field_0", co.elvovik.R.layout.item_voting_field);
      layoutIdByName.put("layout/item_youtube_0", co.elvovik.R.layout.item_youtube);
      layoutIdByName.put("layout/list_live_comment_item_0", co.elvovik.R.layout.list_live_comment_item);
      layoutIdByName.put("layout/live_child_sub_option_0", co.elvovik.R.layout.live_child_sub_option);
      layoutIdByName.put("layout/live_preview_bottom_sheet_0", co.elvovik.R.layout.live_preview_bottom_sheet);
      layoutIdByName.put("layout/live_sub_livecall_controller_0", co.elvovik.R.layout.live_sub_livecall_controller);
      layoutIdByName.put("layout/live_sub_option_0", co.elvovik.R.layout.live_sub_option);
      layoutIdByName.put("layout/main_category_keyword_item_0", co.elvovik.R.layout.main_category_keyword_item);
      layoutIdByName.put("layout/main_follow_hashtag_item_0", co.elvovik.R.layout.main_follow_hashtag_item);
      layoutIdByName.put("layout/renewal_view_badge_listener_lover_0", co.elvovik.R.layout.renewal_view_badge_listener_lover);
      layoutIdByName.put("layout/renewal_view_badge_listener_manager_0", co.elvovik.R.layout.renewal_view_badge_listener_manager);
      layoutIdByName.put("layout/renewal_view_badge_listener_new_0", co.elvovik.R.layout.renewal_view_badge_listener_new);
      layoutIdByName.put("layout/renewal_view_cast_cover_0", co.elvovik.R.layout.renewal_view_cast_cover);
      layoutIdByName.put("layout/renewal_view_live_badge_0", co.elvovik.R.layout.renewal_view_live_badge);
      layoutIdByName.put("layout/renewal_view_live_banner_cover_0", co.elvovik.R.layout.renewal_view_live_banner_cover);
      layoutIdByName.put("layout/search_bar_header_0", co.elvovik.R.layout.search_bar_header);
      layoutIdByName.put("layout/view_discovery_entrance_0", co.elvovik.R.layout.view_discovery_entrance);
      layoutIdByName.put("layout/view_discovery_profile_0", co.elvovik.R.layout.view_discovery_profile);
      layoutIdByName.put("layout/view_donation_message_0", co.elvovik.R.layout.view_donation_message);
      layoutIdByName.put("layout/view_empty_list_0", co.elvovik.R.layout.view_empty_list);
      layoutIdByName.put("layout/view_follow_button_0", co.elvovik.R.layout.view_follow_button);
      layoutIdByName.put("layout/view_indicator_0", co.elvovik.R.layout.view_indicator);
      layoutIdByName.put("layout/view_livecall_guests_0", co.elvovik.R.layout.view_livecall_guests);
      layoutIdByName.put("layout/view_ranking_0", co.elvovik.R.layout.view_ranking);
      layoutIdByName.put("layout/view_search_no_result_0", co.elvovik.R.layout.view_search_no_result);
      layoutIdByName.put("layout/view_spoon_aim_detail_0", co.elvovik.R.layout.view_spoon_aim_detail);
      layoutIdByName.put("layout/view_spoon_image_0", co.elvovik.R.layout.view_spoon_image);
      // With this entry the map holds 139 keys, one for each internal id. A tag added here without
      // a matching lookup-table entry would yield a resource id for which getDataBinder returns
      // null.
      layoutIdByName.put("layout/view_talk_voice_record_0", co.elvovik.R.layout.view_talk_voice_record);
    }
  }
}
