/*
 * Maps this module's layout resources to their binding classes for the androidx data binding
 * library. A layout resource id is first turned into a small local code from 1 to 24 through
 * layoutCodes. getDataBinder then checks the root view's tag against the expected string before it
 * builds the matching binding with the given component and view. getLayoutId goes the other way,
 * from a tag string to the resource id, through InnerLayoutIdLookup, and convertBrIdToString names
 * binding variable ids through InnerBrLookup. The tables are filled in static initializers and
 * only read by the methods here, and collectDependencies lists the mappers of other packages that
 * handle layouts not listed here.
 */
package com.syritec.voice;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syritec.voice.databinding.ActivityAccompanyLibraryBindingImpl;
import com.syritec.voice.databinding.ActivityChoosePiaScriptBindingImpl;
import com.syritec.voice.databinding.ActivityChooseSoupScriptBindingImpl;
import com.syritec.voice.databinding.ActivityIdCertifyBindingImpl;
import com.syritec.voice.databinding.ActivityModifyNoticeAndWelcomeBindingImpl;
import com.syritec.voice.databinding.ActivityPiaVideoDetailBindingImpl;
import com.syritec.voice.databinding.ActivityPiaVideoListBindingImpl;
import com.syritec.voice.databinding.ActivityVoiceRoomBindingImpl;
import com.syritec.voice.databinding.ActivityVoiceRoomSettingBindingImpl;
import com.syritec.voice.databinding.ActivityVoiceUserRankBindingImpl;
import com.syritec.voice.databinding.DialogCreateVoiceRoomBindingImpl;
import com.syritec.voice.databinding.DialogEditPwdBindingImpl;
import com.syritec.voice.databinding.DialogEditRoomNameBindingImpl;
import com.syritec.voice.databinding.DialogEditRoomNameNewBindingImpl;
import com.syritec.voice.databinding.DialogEditSoupGameBindingImpl;
import com.syritec.voice.databinding.DialogPiaBgMusicBindingImpl;
import com.syritec.voice.databinding.DialogReportRoomBindingImpl;
import com.syritec.voice.databinding.DialogReportVoiceUserBindingImpl;
import com.syritec.voice.databinding.FragmentAccompanyLibraryBindingImpl;
import com.syritec.voice.databinding.FragmentUserRankBindingImpl;
import com.syritec.voice.databinding.FragmentVoiceHomeBindingImpl;
import com.syritec.voice.databinding.FragmentVoiceTabItemBindingImpl;
import com.syritec.voice.databinding.FragmentVoiceTabRankBindingImpl;
import com.syritec.voice.databinding.FragmentVoiceUserRankingHeadBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout handled here must appear in four places that stay in step: a LAYOUT_ constant, a
 * layoutCodes entry, an InnerLayoutIdLookup entry, and a getDataBinder case naming its tag string
 * and binding class. If a layout is added to only some of them, lookups return null or 0 for it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run from 1 through 24 with no gaps. Code 0 is kept free because SparseIntArray.get
   * returns 0 for a key it does not hold, and getDataBinder reads 0 as a layout that is not this
   * module's.
   */
  private static final int LAYOUT_ACTIVITYACCOMPANYLIBRARY = 1;

  private static final int LAYOUT_ACTIVITYCHOOSEPIASCRIPT = 2;

  private static final int LAYOUT_ACTIVITYCHOOSESOUPSCRIPT = 3;

  private static final int LAYOUT_ACTIVITYIDCERTIFY = 4;

  private static final int LAYOUT_ACTIVITYMODIFYNOTICEANDWELCOME = 5;

  private static final int LAYOUT_ACTIVITYPIAVIDEODETAIL = 6;

  private static final int LAYOUT_ACTIVITYPIAVIDEOLIST = 7;

  private static final int LAYOUT_ACTIVITYVOICEROOM = 8;

  private static final int LAYOUT_ACTIVITYVOICEROOMSETTING = 9;

  private static final int LAYOUT_ACTIVITYVOICEUSERRANK = 10;

  private static final int LAYOUT_DIALOGCREATEVOICEROOM = 11;

  private static final int LAYOUT_DIALOGEDITPWD = 12;

  private static final int LAYOUT_DIALOGEDITROOMNAME = 13;

  private static final int LAYOUT_DIALOGEDITROOMNAMENEW = 14;

  private static final int LAYOUT_DIALOGEDITSOUPGAME = 15;

  private static final int LAYOUT_DIALOGPIABGMUSIC = 16;

  private static final int LAYOUT_DIALOGREPORTROOM = 17;

  private static final int LAYOUT_DIALOGREPORTVOICEUSER = 18;

  private static final int LAYOUT_FRAGMENTACCOMPANYLIBRARY = 19;

  private static final int LAYOUT_FRAGMENTUSERRANK = 20;

  private static final int LAYOUT_FRAGMENTVOICEHOME = 21;

  private static final int LAYOUT_FRAGMENTVOICETABITEM = 22;

  private static final int LAYOUT_FRAGMENTVOICETABRANK = 23;

  private static final int LAYOUT_FRAGMENTVOICEUSERRANKINGHEAD = 24;

  /**
   * Keyed by R.layout resource id, with the local code as the value. The initial capacity of 24
   * matches the number of entries put below.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(24);

  static {
    // The switch in getDataBinder works on these fixed local codes rather than on the resource ids
    // themselves, so every id put here needs a matching case there.
    layoutCodes.put(R.layout.activity_accompany_library, LAYOUT_ACTIVITYACCOMPANYLIBRARY);
    layoutCodes.put(R.layout.activity_choose_pia_script, LAYOUT_ACTIVITYCHOOSEPIASCRIPT);
    layoutCodes.put(R.layout.activity_choose_soup_script, LAYOUT_ACTIVITYCHOOSESOUPSCRIPT);
    layoutCodes.put(R.layout.activity_id_certify, LAYOUT_ACTIVITYIDCERTIFY);
    layoutCodes.put(R.layout.activity_modify_notice_and_welcome, LAYOUT_ACTIVITYMODIFYNOTICEANDWELCOME);
    layoutCodes.put(R.layout.activity_pia_video_detail, LAYOUT_ACTIVITYPIAVIDEODETAIL);
    layoutCodes.put(R.layout.activity_pia_video_list, LAYOUT_ACTIVITYPIAVIDEOLIST);
    layoutCodes.put(R.layout.activity_voice_room, LAYOUT_ACTIVITYVOICEROOM);
    layoutCodes.put(R.layout.activity_voice_room_setting, LAYOUT_ACTIVITYVOICEROOMSETTING);
    layoutCodes.put(R.layout.activity_voice_user_rank, LAYOUT_ACTIVITYVOICEUSERRANK);
    layoutCodes.put(R.layout.dialog_create_voice_room, LAYOUT_DIALOGCREATEVOICEROOM);
    layoutCodes.put(R.layout.dialog_edit_pwd, LAYOUT_DIALOGEDITPWD);
    layoutCodes.put(R.layout.dialog_edit_room_name, LAYOUT_DIALOGEDITROOMNAME);
    layoutCodes.put(R.layout.dialog_edit_room_name_new, LAYOUT_DIALOGEDITROOMNAMENEW);
    layoutCodes.put(R.layout.dialog_edit_soup_game, LAYOUT_DIALOGEDITSOUPGAME);
    layoutCodes.put(R.layout.dialog_pia_bg_music, LAYOUT_DIALOGPIABGMUSIC);
    layoutCodes.put(R.layout.dialog_report_room, LAYOUT_DIALOGREPORTROOM);
    layoutCodes.put(R.layout.dialog_report_voice_user, LAYOUT_DIALOGREPORTVOICEUSER);
    layoutCodes.put(R.layout.fragment_accompany_library, LAYOUT_FRAGMENTACCOMPANYLIBRARY);
    layoutCodes.put(R.layout.fragment_user_rank, LAYOUT_FRAGMENTUSERRANK);
    layoutCodes.put(R.layout.fragment_voice_home, LAYOUT_FRAGMENTVOICEHOME);
    layoutCodes.put(R.layout.fragment_voice_tab_item, LAYOUT_FRAGMENTVOICETABITEM);
    layoutCodes.put(R.layout.fragment_voice_tab_rank, LAYOUT_FRAGMENTVOICETABRANK);
    layoutCodes.put(R.layout.fragment_voice_user_ranking_head, LAYOUT_FRAGMENTVOICEUSERRANKINGHEAD);
  }

  /**
   * Returns new instances of the mappers for the base adapters and three other packages. The data
   * binding library consults these for layout ids and tags that this mapper answers with null or
   * 0.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.syritec.common.DataBinderMapperImpl());
    result.add(new com.syritec.general.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. For example, R.layout.activity_voice_room maps to
   * code 8. If the view's tag equals "layout/activity_voice_room_0", an
   * ActivityVoiceRoomBindingImpl is returned; any other tag throws IllegalArgumentException. A
   * layout id missing from layoutCodes returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id yields 0 here, so the whole body is skipped and null is returned,
    // leaving the id to the dependency mappers.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this module, so this method
      // never demands a tag from views of other layouts.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag fails at once with RuntimeException instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on a string literal, so no further null check is needed. A tag of
      // another type, such as an Integer, never matches and reaches the throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCOMPANYLIBRARY: {
          // The tag must match exactly, including the layout/ prefix and the _0 suffix. The same
          // strings are the keys of InnerLayoutIdLookup.
          if ("layout/activity_accompany_library_0".equals(tag)) {
            return new ActivityAccompanyLibraryBindingImpl(component, view);
          }
          // The message includes the received tag so a mismatched root view can be traced. Every
          // branch either returns or throws, so no case falls through to the next.
          throw new IllegalArgumentException("The tag for activity_accompany_library is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHOOSEPIASCRIPT: {
          if ("layout/activity_choose_pia_script_0".equals(tag)) {
            return new ActivityChoosePiaScriptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_pia_script is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHOOSESOUPSCRIPT: {
          if ("layout/activity_choose_soup_script_0".equals(tag)) {
            return new ActivityChooseSoupScriptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_soup_script is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIDCERTIFY: {
          if ("layout/activity_id_certify_0".equals(tag)) {
            return new ActivityIdCertifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_id_certify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODIFYNOTICEANDWELCOME: {
          if ("layout/activity_modify_notice_and_welcome_0".equals(tag)) {
            return new ActivityModifyNoticeAndWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_modify_notice_and_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPIAVIDEODETAIL: {
          if ("layout/activity_pia_video_detail_0".equals(tag)) {
            return new ActivityPiaVideoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pia_video_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPIAVIDEOLIST: {
          if ("layout/activity_pia_video_list_0".equals(tag)) {
            return new ActivityPiaVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pia_video_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVOICEROOM: {
          if ("layout/activity_voice_room_0".equals(tag)) {
            return new ActivityVoiceRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_voice_room is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVOICEROOMSETTING: {
          if ("layout/activity_voice_room_setting_0".equals(tag)) {
            return new ActivityVoiceRoomSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_voice_room_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVOICEUSERRANK: {
          if ("layout/activity_voice_user_rank_0".equals(tag)) {
            return new ActivityVoiceUserRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_voice_user_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCREATEVOICEROOM: {
          if ("layout/dialog_create_voice_room_0".equals(tag)) {
            return new DialogCreateVoiceRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_create_voice_room is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEDITPWD: {
          if ("layout/dialog_edit_pwd_0".equals(tag)) {
            return new DialogEditPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEDITROOMNAME: {
          if ("layout/dialog_edit_room_name_0".equals(tag)) {
            return new DialogEditRoomNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit_room_name is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEDITROOMNAMENEW: {
          if ("layout/dialog_edit_room_name_new_0".equals(tag)) {
            return new DialogEditRoomNameNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit_room_name_new is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEDITSOUPGAME: {
          if ("layout/dialog_edit_soup_game_0".equals(tag)) {
            return new DialogEditSoupGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit_soup_game is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPIABGMUSIC: {
          if ("layout/dialog_pia_bg_music_0".equals(tag)) {
            return new DialogPiaBgMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pia_bg_music is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREPORTROOM: {
          if ("layout/dialog_report_room_0".equals(tag)) {
            return new DialogReportRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_report_room is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREPORTVOICEUSER: {
          if ("layout/dialog_report_voice_user_0".equals(tag)) {
            return new DialogReportVoiceUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_report_voice_user is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOMPANYLIBRARY: {
          if ("layout/fragment_accompany_library_0".equals(tag)) {
            return new FragmentAccompanyLibraryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_accompany_library is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERRANK: {
          if ("layout/fragment_user_rank_0".equals(tag)) {
            return new FragmentUserRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVOICEHOME: {
          if ("layout/fragment_voice_home_0".equals(tag)) {
            return new FragmentVoiceHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_voice_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVOICETABITEM: {
          if ("layout/fragment_voice_tab_item_0".equals(tag)) {
            return new FragmentVoiceTabItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_voice_tab_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVOICETABRANK: {
          if ("layout/fragment_voice_tab_rank_0".equals(tag)) {
            return new FragmentVoiceTabRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_voice_tab_rank is invalid. Received: " + tag);
        }
        // This is the last case. A code added to layoutCodes without a case here would pass the
        // tag check, drop out of the switch, and return null.
        case  LAYOUT_FRAGMENTVOICEUSERRANKINGHEAD: {
          if ("layout/fragment_voice_user_ranking_head_0".equals(tag)) {
            return new FragmentVoiceUserRankingHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_voice_user_ranking_head is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in layoutCodes, because every case for codes 1 to 24
    // returns or throws.
    return null;
  }

  /**
   * Reverse lookup from a tag string to its layout resource id. For example,
   * "layout/dialog_edit_pwd_0" gives R.layout.dialog_edit_pwd.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched. An unlisted tag also gives 0, the same
    // not-found value that layoutCodes uses.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an absent key, so the value is checked for null on the next
    // line before it is unboxed to int.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id back into its name: 1 gives "viewModel" and 0 gives "_all". Any
   * other id returns null, because SparseArray.get returns null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Variant that takes an array of root views, of which only the first is inspected.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    // As in the single-view method, an unknown layout id skips the tag check. A known one requires
    // the first view to carry a tag and throws RuntimeException otherwise, but no binding is built
    // from the array here.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Keeping the variable-name table in its own nested class means it is built only when
   * convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * Only ids 0 and 1 are put, matching the capacity of 2.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Likewise initialized only on first access, here from getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Values are R.layout ids, the same keys layoutCodes uses. The capacity of 24 sets only the
     * starting size and does not limit the map.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

    static {
      // Each key is the tag checked in the matching getDataBinder case, and each value is the
      // resource id that maps to the same local code. So a tagged view resolved through
      // getLayoutId and then getDataBinder gets its own binding class.
      sKeys.put("layout/activity_accompany_library_0", R.layout.activity_accompany_library);
      sKeys.put("layout/activity_choose_pia_script_0", R.layout.activity_choose_pia_script);
      sKeys.put("layout/activity_choose_soup_script_0", R.layout.activity_choose_soup_script);
      sKeys.put("layout/activity_id_certify_0", R.layout.activity_id_certify);
      sKeys.put("layout/activity_modify_notice_and_welcome_0", R.layout.activity_modify_notice_and_welcome);
      sKeys.put("layout/activity_pia_video_detail_0", R.layout.activity_pia_video_detail);
      sKeys.put("layout/activity_pia_video_list_0", R.layout.activity_pia_video_list);
      sKeys.put("layout/activity_voice_room_0", R.layout.activity_voice_room);
      sKeys.put("layout/activity_voice_room_setting_0", R.layout.activity_voice_room_setting);
      sKeys.put("layout/activity_voice_user_rank_0", R.layout.activity_voice_user_rank);
      sKeys.put("layout/dialog_create_voice_room_0", R.layout.dialog_create_voice_room);
      sKeys.put("layout/dialog_edit_pwd_0", R.layout.dialog_edit_pwd);
      sKeys.put("layout/dialog_edit_room_name_0", R.layout.dialog_edit_room_name);
      sKeys.put("layout/dialog_edit_room_name_new_0", R.layout.dialog_edit_room_name_new);
      sKeys.put("layout/dialog_edit_soup_game_0", R.layout.dialog_edit_soup_game);
      sKeys.put("layout/dialog_pia_bg_music_0", R.layout.dialog_pia_bg_music);
      sKeys.put("layout/dialog_report_room_0", R.layout.dialog_report_room);
      sKeys.put("layout/dialog_report_voice_user_0", R.layout.dialog_report_voice_user);
      sKeys.put("layout/fragment_accompany_library_0", R.layout.fragment_accompany_library);
      sKeys.put("layout/fragment_user_rank_0", R.layout.fragment_user_rank);
      sKeys.put("layout/fragment_voice_home_0", R.layout.fragment_voice_home);
      sKeys.put("layout/fragment_voice_tab_item_0", R.layout.fragment_voice_tab_item);
      sKeys.put("layout/fragment_voice_tab_rank_0", R.layout.fragment_voice_tab_rank);
      sKeys.put("layout/fragment_voice_user_ranking_head_0", R.layout.fragment_voice_user_ranking_head);
    }
  }
}
