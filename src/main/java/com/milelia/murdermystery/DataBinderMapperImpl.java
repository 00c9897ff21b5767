/*
 * Maps this app's layout resource ids to their binding classes, so that the data binding framework
 * can build a binding for an inflated root view. A static SparseIntArray turns each R.layout id
 * into a small local index from 1 to 27. getDataBinder switches on that index, checks the root
 * view's tag against the expected "layout/<name>_0" string and constructs the matching binding
 * class. getLayoutId takes the reverse path from tag string to R.layout id through
 * InnerLayoutIdLookup, and convertBrIdToString turns a numeric binding variable id into its name
 * through InnerBrLookup. collectDependencies gives the framework the mappers of six library
 * modules, which can handle layouts this table does not know. Every table is filled once in a
 * static initializer and is only read afterwards in this class.
 */
package com.milelia.murdermystery;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.milelia.murdermystery.databinding.ActivityDiscountChooseBindingImpl;
import com.milelia.murdermystery.databinding.ActivityMyAuthorScriptListBindingImpl;
import com.milelia.murdermystery.databinding.ActivityMyPackageBindingImpl;
import com.milelia.murdermystery.databinding.ActivityMyWalletBindingImpl;
import com.milelia.murdermystery.databinding.ActivityMysteryMasterBindingImpl;
import com.milelia.murdermystery.databinding.ActivityPublishTopicBindingImpl;
import com.milelia.murdermystery.databinding.ActivityQrCodeLoginBindingImpl;
import com.milelia.murdermystery.databinding.ActivityReasoningBindingImpl;
import com.milelia.murdermystery.databinding.ActivityReportBindingImpl;
import com.milelia.murdermystery.databinding.ActivityScriptGameWaitRoomBindingImpl;
import com.milelia.murdermystery.databinding.ActivitySoundBottomNewBindingImpl;
import com.milelia.murdermystery.databinding.ActivityTopicCircleBindingImpl;
import com.milelia.murdermystery.databinding.ActivityTopicDetailBindingImpl;
import com.milelia.murdermystery.databinding.ActivityVirtualMyRecordBindingImpl;
import com.milelia.murdermystery.databinding.ActivityVirtualPeopleBindingImpl;
import com.milelia.murdermystery.databinding.ActivityVirtualPlayBindingImpl;
import com.milelia.murdermystery.databinding.ActivityVirtualRecordBindingImpl;
import com.milelia.murdermystery.databinding.DialogBuyScriptShareBindingImpl;
import com.milelia.murdermystery.databinding.DialogInviteVoiceFriendBindingImpl;
import com.milelia.murdermystery.databinding.DialogMessageBindingImpl;
import com.milelia.murdermystery.databinding.DialogVirtualVideoMoreBindingImpl;
import com.milelia.murdermystery.databinding.FragmentAuthorScriptListLayoutBindingImpl;
import com.milelia.murdermystery.databinding.FragmentDiamondRechargeBindingImpl;
import com.milelia.murdermystery.databinding.FragmentGoodFriendCircleBindingImpl;
import com.milelia.murdermystery.databinding.FragmentMyPackageBindingImpl;
import com.milelia.murdermystery.databinding.FragmentNewFindBindingImpl;
import com.milelia.murdermystery.databinding.FragmentWaterFriendCircleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds only static tables and no instance fields, so any number of instances behave the same.
 * Adding a layout means touching four places that must agree: a LAYOUT_ constant, an entry in
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in getDataBinder and an entry in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1, not 0, because SparseIntArray.get returns 0 for a missing key. That
   * makes 0 mean "not a layout of this module", and getDataBinder relies on this with its "> 0"
   * test.
   */
  private static final int LAYOUT_ACTIVITYDISCOUNTCHOOSE = 1;

  private static final int LAYOUT_ACTIVITYMYAUTHORSCRIPTLIST = 2;

  private static final int LAYOUT_ACTIVITYMYPACKAGE = 3;

  private static final int LAYOUT_ACTIVITYMYWALLET = 4;

  private static final int LAYOUT_ACTIVITYMYSTERYMASTER = 5;

  private static final int LAYOUT_ACTIVITYPUBLISHTOPIC = 6;

  private static final int LAYOUT_ACTIVITYQRCODELOGIN = 7;

  private static final int LAYOUT_ACTIVITYREASONING = 8;

  private static final int LAYOUT_ACTIVITYREPORT = 9;

  private static final int LAYOUT_ACTIVITYSCRIPTGAMEWAITROOM = 10;

  private static final int LAYOUT_ACTIVITYSOUNDBOTTOMNEW = 11;

  private static final int LAYOUT_ACTIVITYTOPICCIRCLE = 12;

  private static final int LAYOUT_ACTIVITYTOPICDETAIL = 13;

  private static final int LAYOUT_ACTIVITYVIRTUALMYRECORD = 14;

  private static final int LAYOUT_ACTIVITYVIRTUALPEOPLE = 15;

  private static final int LAYOUT_ACTIVITYVIRTUALPLAY = 16;

  private static final int LAYOUT_ACTIVITYVIRTUALRECORD = 17;

  private static final int LAYOUT_DIALOGBUYSCRIPTSHARE = 18;

  private static final int LAYOUT_DIALOGINVITEVOICEFRIEND = 19;

  private static final int LAYOUT_DIALOGMESSAGE = 20;

  private static final int LAYOUT_DIALOGVIRTUALVIDEOMORE = 21;

  private static final int LAYOUT_FRAGMENTAUTHORSCRIPTLISTLAYOUT = 22;

  private static final int LAYOUT_FRAGMENTDIAMONDRECHARGE = 23;

  private static final int LAYOUT_FRAGMENTGOODFRIENDCIRCLE = 24;

  private static final int LAYOUT_FRAGMENTMYPACKAGE = 25;

  private static final int LAYOUT_FRAGMENTNEWFIND = 26;

  private static final int LAYOUT_FRAGMENTWATERFRIENDCIRCLE = 27;

  /**
   * Keys are R.layout resource ids and values are the LAYOUT_ indexes above. The capacity of 27
   * equals the number of entries put in the static block, so the array never needs to grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

  static {
    // The order of these puts does not matter, since the array is keyed by resource id. A layout
    // left out here still has its switch case, but that case becomes unreachable, and
    // getDataBinder returns null for the layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_discount_choose, LAYOUT_ACTIVITYDISCOUNTCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_author_script_list, LAYOUT_ACTIVITYMYAUTHORSCRIPTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_package, LAYOUT_ACTIVITYMYPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_wallet, LAYOUT_ACTIVITYMYWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mystery_master, LAYOUT_ACTIVITYMYSTERYMASTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_publish_topic, LAYOUT_ACTIVITYPUBLISHTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qr_code_login, LAYOUT_ACTIVITYQRCODELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reasoning, LAYOUT_ACTIVITYREASONING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report, LAYOUT_ACTIVITYREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_script_game_wait_room, LAYOUT_ACTIVITYSCRIPTGAMEWAITROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sound_bottom_new, LAYOUT_ACTIVITYSOUNDBOTTOMNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_topic_circle, LAYOUT_ACTIVITYTOPICCIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_topic_detail, LAYOUT_ACTIVITYTOPICDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_virtual_my_record, LAYOUT_ACTIVITYVIRTUALMYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_virtual_people, LAYOUT_ACTIVITYVIRTUALPEOPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_virtual_play, LAYOUT_ACTIVITYVIRTUALPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_virtual_record, LAYOUT_ACTIVITYVIRTUALRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_buy_script_share, LAYOUT_DIALOGBUYSCRIPTSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_invite_voice_friend, LAYOUT_DIALOGINVITEVOICEFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_message, LAYOUT_DIALOGMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_virtual_video_more, LAYOUT_DIALOGVIRTUALVIDEOMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_author_script_list_layout, LAYOUT_FRAGMENTAUTHORSCRIPTLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_diamond_recharge, LAYOUT_FRAGMENTDIAMONDRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_good_friend_circle, LAYOUT_FRAGMENTGOODFRIENDCIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_package, LAYOUT_FRAGMENTMYPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_find, LAYOUT_FRAGMENTNEWFIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_water_friend_circle, LAYOUT_FRAGMENTWATERFRIENDCIRCLE);
  }

  /**
   * The framework consults these mappers for layouts and binding ids that this mapper does not
   * resolve. The list is rebuilt with new instances on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 6 matches the six mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // Besides the framework's own base adapters mapper, the list holds the mappers of a photo
    // picker library, an adapter library and three com.syritec modules.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.bingoogolapple.photopicker.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.syritec.common.DataBinderMapperImpl());
    result.add(new com.syritec.general.DataBinderMapperImpl());
    result.add(new com.syritec.voice.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks up a binding variable id in InnerBrLookup. For example, 2 gives "model" and 4 gives
   * "viewModel". An id outside 0 to 4, such as 5, gives null, because SparseArray.get returns null
   * for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Single-root path. layoutId is an R.layout id, and the view is the root of the inflated layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module maps to 0 here. That skips the whole block and returns null,
    // leaving the layout to the dependency mappers.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of this module's, so untagged
      // views of other layouts do not throw here.
      final Object tag = view.getTag();
      // A known layout whose root has no tag can't be matched to a binding, so the method fails
      // loudly instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag string for its own layout. A root carrying another
      // layout's tag raises IllegalArgumentException instead of producing a binding of the wrong
      // type.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDISCOUNTCHOOSE: {
          // Worked path: R.layout.activity_discount_choose maps to local index 1. A root tagged
          // "layout/activity_discount_choose_0" then yields a new
          // ActivityDiscountChooseBindingImpl built with the given component and view.
          if ("layout/activity_discount_choose_0".equals(tag)) {
            return new ActivityDiscountChooseBindingImpl(component, view);
          }
          // The message includes the received tag, so a mismatch shows which layout string the
          // view actually carried.
          throw new IllegalArgumentException("The tag for activity_discount_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYAUTHORSCRIPTLIST: {
          if ("layout/activity_my_author_script_list_0".equals(tag)) {
            return new ActivityMyAuthorScriptListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_author_script_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYPACKAGE: {
          if ("layout/activity_my_package_0".equals(tag)) {
            return new ActivityMyPackageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_package is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYWALLET: {
          if ("layout/activity_my_wallet_0".equals(tag)) {
            return new ActivityMyWalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYSTERYMASTER: {
          if ("layout/activity_mystery_master_0".equals(tag)) {
            return new ActivityMysteryMasterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mystery_master is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUBLISHTOPIC: {
          if ("layout/activity_publish_topic_0".equals(tag)) {
            return new ActivityPublishTopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_publish_topic is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRCODELOGIN: {
          if ("layout/activity_qr_code_login_0".equals(tag)) {
            return new ActivityQrCodeLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qr_code_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREASONING: {
          if ("layout/activity_reasoning_0".equals(tag)) {
            return new ActivityReasoningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reasoning is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPORT: {
          if ("layout/activity_report_0".equals(tag)) {
            return new ActivityReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCRIPTGAMEWAITROOM: {
          if ("layout/activity_script_game_wait_room_0".equals(tag)) {
            return new ActivityScriptGameWaitRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_script_game_wait_room is invalid. Received: " + tag);
        }
        // The same pattern holds for every remaining case: the local index picks the case, the tag
        // must equal "layout/<layout name>_0", and anything else throws with that layout's name in
        // the message.
        case  LAYOUT_ACTIVITYSOUNDBOTTOMNEW: {
          if ("layout/activity_sound_bottom_new_0".equals(tag)) {
            return new ActivitySoundBottomNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sound_bottom_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOPICCIRCLE: {
          if ("layout/activity_topic_circle_0".equals(tag)) {
            return new ActivityTopicCircleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_topic_circle is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOPICDETAIL: {
          if ("layout/activity_topic_detail_0".equals(tag)) {
            return new ActivityTopicDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_topic_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIRTUALMYRECORD: {
          if ("layout/activity_virtual_my_record_0".equals(tag)) {
            return new ActivityVirtualMyRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_virtual_my_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIRTUALPEOPLE: {
          if ("layout/activity_virtual_people_0".equals(tag)) {
            return new ActivityVirtualPeopleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_virtual_people is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIRTUALPLAY: {
          if ("layout/activity_virtual_play_0".equals(tag)) {
            return new ActivityVirtualPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_virtual_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIRTUALRECORD: {
          if ("layout/activity_virtual_record_0".equals(tag)) {
            return new ActivityVirtualRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_virtual_record is invalid. Received: " + tag);
        }
        // Dialog layouts follow the same rule as activities. Only the layout name in the tag
        // string and the binding class differ.
        case  LAYOUT_DIALOGBUYSCRIPTSHARE: {
          if ("layout/dialog_buy_script_share_0".equals(tag)) {
            return new DialogBuyScriptShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_buy_script_share is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINVITEVOICEFRIEND: {
          if ("layout/dialog_invite_voice_friend_0".equals(tag)) {
            return new DialogInviteVoiceFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_invite_voice_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMESSAGE: {
          if ("layout/dialog_message_0".equals(tag)) {
            return new DialogMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_message is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIRTUALVIDEOMORE: {
          if ("layout/dialog_virtual_video_more_0".equals(tag)) {
            return new DialogVirtualVideoMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_virtual_video_more is invalid. Received: " + tag);
        }
        // The fragment layouts use tag strings that end in "_0" as well, matching the keys in
        // InnerLayoutIdLookup.
        case  LAYOUT_FRAGMENTAUTHORSCRIPTLISTLAYOUT: {
          if ("layout/fragment_author_script_list_layout_0".equals(tag)) {
            return new FragmentAuthorScriptListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_author_script_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIAMONDRECHARGE: {
          if ("layout/fragment_diamond_recharge_0".equals(tag)) {
            return new FragmentDiamondRechargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_diamond_recharge is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGOODFRIENDCIRCLE: {
          if ("layout/fragment_good_friend_circle_0".equals(tag)) {
            return new FragmentGoodFriendCircleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_good_friend_circle is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYPACKAGE: {
          if ("layout/fragment_my_package_0".equals(tag)) {
            return new FragmentMyPackageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_package is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWFIND: {
          if ("layout/fragment_new_find_0".equals(tag)) {
            return new FragmentNewFindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_find is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWATERFRIENDCIRCLE: {
          if ("layout/fragment_water_friend_circle_0".equals(tag)) {
            return new FragmentWaterFriendCircleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_water_friend_circle is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every case
    // either returns a binding or throws.
    return null;
  }

  /**
   * Reverse of getDataBinder's tag check: a tag string gives back the R.layout id, and 0 stands
   * for "unknown here".
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before any lookup is made, so callers get the same result as for an
    // unrecognised tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/dialog_message_0" gives R.layout.dialog_message. Any string not among
    // the 27 keys gives null, which the next line turns into 0 instead of unboxing it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Multi-root overload. The tag is read from the first view only, and a null or empty array
   * returns null before the layout table is consulted.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // As in the single-view path, an unknown layout id skips the tag check and returns null. For a
    // known layout with an untagged first view, the method still throws.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout of this module has a case on the views-array path. Once the tag check passes,
      // control falls through to return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * The table sits in a nested class, so it is built the first time convertBrIdToString reads
   * sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The keys run from 0 to 4 with no gaps. The capacity of 5 matches exactly, so the array does
     * not grow during the puts below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // These names must line up with the numeric ids the binding classes use for their variables,
      // since convertBrIdToString only echoes this table.
      sKeys.put(0, "_all");
      sKeys.put(1, "itemEventHandler");
      sKeys.put(2, "model");
      sKeys.put(3, "viewHolder");
      sKeys.put(4, "viewModel");
    }
  }

  /**
   * Reverse of INTERNAL_LAYOUT_ID_LOOKUP keyed by tag string. Each key must be the same string
   * that the matching getDataBinder case compares against, or getLayoutId and getDataBinder
   * disagree about the layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The requested capacity of 27 rounds up to a 32-slot table with a 0.75 load threshold of 24.
     * The 25th put below therefore grows the map to 64 slots, which changes only memory use and
     * not any lookup result.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);

    static {
      // Each entry pairs a tag string with the resource id of the layout it names. Together the
      // entries cover the same 27 layouts as the static block of the outer class.
      sKeys.put("layout/activity_discount_choose_0", R.layout.activity_discount_choose);
      sKeys.put("layout/activity_my_author_script_list_0", R.layout.activity_my_author_script_list);
      sKeys.put("layout/activity_my_package_0", R.layout.activity_my_package);
      sKeys.put("layout/activity_my_wallet_0", R.layout.activity_my_wallet);
      sKeys.put("layout/activity_mystery_master_0", R.layout.activity_mystery_master);
      sKeys.put("layout/activity_publish_topic_0", R.layout.activity_publish_topic);
      sKeys.put("layout/activity_qr_code_login_0", R.layout.activity_qr_code_login);
      sKeys.put("layout/activity_reasoning_0", R.layout.activity_reasoning);
      sKeys.put("layout/activity_report_0", R.layout.activity_report);
      sKeys.put("layout/activity_script_game_wait_room_0", R.layout.activity_script_game_wait_room);
      sKeys.put("layout/activity_sound_bottom_new_0", R.layout.activity_sound_bottom_new);
      sKeys.put("layout/activity_topic_circle_0", R.layout.activity_topic_circle);
      sKeys.put("layout/activity_topic_detail_0", R.layout.activity_topic_detail);
      sKeys.put("layout/activity_virtual_my_record_0", R.layout.activity_virtual_my_record);
      sKeys.put("layout/activity_virtual_people_0", R.layout.activity_virtual_people);
      sKeys.put("layout/activity_virtual_play_0", R.layout.activity_virtual_play);
      sKeys.put("layout/activity_virtual_record_0", R.layout.activity_virtual_record);
      // The dialog and fragment entries follow the same "layout/<name>_0" form as the activity
      // entries above.
      sKeys.put("layout/dialog_buy_script_share_0", R.layout.dialog_buy_script_share);
      sKeys.put("layout/dialog_invite_voice_friend_0", R.layout.dialog_invite_voice_friend);
      sKeys.put("layout/dialog_message_0", R.layout.dialog_message);
      sKeys.put("layout/dialog_virtual_video_more_0", R.layout.dialog_virtual_video_more);
      sKeys.put("layout/fragment_author_script_list_layout_0", R.layout.fragment_author_script_list_layout);
      sKeys.put("layout/fragment_diamond_recharge_0", R.layout.fragment_diamond_recharge);
      sKeys.put("layout/fragment_good_friend_circle_0", R.layout.fragment_good_friend_circle);
      sKeys.put("layout/fragment_my_package_0", R.layout.fragment_my_package);
      sKeys.put("layout/fragment_new_find_0", R.layout.fragment_new_find);
      // This is the last of the 27 entries. A layout added to the outer tables also needs a line
      // here, or getLayoutId returns 0 for its tag.
      sKeys.put("layout/fragment_water_friend_circle_0", R.layout.fragment_water_friend_circle);
    }
  }
}
