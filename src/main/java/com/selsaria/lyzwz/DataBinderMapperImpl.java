/*
 * Maps this app's layout resource ids to the binding classes that wrap their inflated views, and
 * maps tags and variable ids back to names. Four static tables drive it. INTERNAL_LAYOUT_ID_LOOKUP
 * turns an R.layout id into a local number from 1 to 50. The switch in getDataBinder turns that
 * number into a binding constructor after checking the root view's tag. InnerLayoutIdLookup turns
 * a tag string back into the R.layout id, and InnerBrLookup turns a variable number into its name.
 * Each layout appears as a constant, a put, a switch case and a tag entry, so adding or removing
 * one means editing all four together.
 */
package com.selsaria.lyzwz;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selsaria.lyzwz.databinding.ActivityAboutUsBindingImpl;
import com.selsaria.lyzwz.databinding.ActivityAdviseBindingImpl;
import com.selsaria.lyzwz.databinding.ActivityAudioCutBindingImpl;
import com.selsaria.lyzwz.databinding.ActivityAudioCutDealBindingImpl;
import com.selsaria.lyzwz.databinding.ActivityAudioMergeBindingImpl;
import com.selsaria.lyzwz.databinding.ActivityAudioToWordBindingImpl;
import com.selsaria.lyzwz.databinding.ActivityAudioTransBindingImpl;
import com.selsaria.lyzwz.databinding.ActivityAudioTypeTransBindingImpl;
import com.selsaria.lyzwz.databinding.ActivityChooseHostBindingImpl;
import com.selsaria.lyzwz.databinding.ActivityCustomerServiceBindingImpl;
import com.selsaria.lyzwz.databinding.ActivityImportAudioBindingImpl;
import com.selsaria.lyzwz.databinding.ActivityLoginBindingImpl;
import com.selsaria.lyzwz.databinding.ActivityMainBindingImpl;
import com.selsaria.lyzwz.databinding.ActivityRecordToWordBindingImpl;
import com.selsaria.lyzwz.databinding.ActivitySettingBindingImpl;
import com.selsaria.lyzwz.databinding.ActivityShowResultBindingImpl;
import com.selsaria.lyzwz.databinding.ActivitySplashBindingImpl;
import com.selsaria.lyzwz.databinding.ActivityTranslateBindingImpl;
import com.selsaria.lyzwz.databinding.ActivityUrlToWordBindingImpl;
import com.selsaria.lyzwz.databinding.ActivityVideoToAudioBindingImpl;
import com.selsaria.lyzwz.databinding.ActivityVideoToWordBindingImpl;
import com.selsaria.lyzwz.databinding.ActivityVipBindingImpl;
import com.selsaria.lyzwz.databinding.ActivityWebviewBindingImpl;
import com.selsaria.lyzwz.databinding.ActivityWordToAudioBindingImpl;
import com.selsaria.lyzwz.databinding.FragmentAudioCutBindingImpl;
import com.selsaria.lyzwz.databinding.FragmentAudioMergeBindingImpl;
import com.selsaria.lyzwz.databinding.FragmentAudioTypeTransBindingImpl;
import com.selsaria.lyzwz.databinding.FragmentChooseHostItemBindingImpl;
import com.selsaria.lyzwz.databinding.FragmentFilesBindingImpl;
import com.selsaria.lyzwz.databinding.FragmentHomeBindingImpl;
import com.selsaria.lyzwz.databinding.FragmentImportAudioItemBindingImpl;
import com.selsaria.lyzwz.databinding.FragmentMyBindingImpl;
import com.selsaria.lyzwz.databinding.FragmentToolsBindingImpl;
import com.selsaria.lyzwz.databinding.ItemAboutUsBindingImpl;
import com.selsaria.lyzwz.databinding.ItemAudioCutBindingImpl;
import com.selsaria.lyzwz.databinding.ItemAudioItemBindingImpl;
import com.selsaria.lyzwz.databinding.ItemAudioMergeBindingImpl;
import com.selsaria.lyzwz.databinding.ItemAudioTransBindingImpl;
import com.selsaria.lyzwz.databinding.ItemAudioTypeTransBindingImpl;
import com.selsaria.lyzwz.databinding.ItemCustomerServiceBindingImpl;
import com.selsaria.lyzwz.databinding.ItemFilesBindingImpl;
import com.selsaria.lyzwz.databinding.ItemHomeBindingImpl;
import com.selsaria.lyzwz.databinding.ItemHomeFilesBindingImpl;
import com.selsaria.lyzwz.databinding.ItemHostItemBindingImpl;
import com.selsaria.lyzwz.databinding.ItemMyBindingImpl;
import com.selsaria.lyzwz.databinding.ItemMyVipBindingImpl;
import com.selsaria.lyzwz.databinding.ItemVipInfoBindingImpl;
import com.selsaria.lyzwz.databinding.ItemVipItemBindingImpl;
import com.selsaria.lyzwz.databinding.LayoutFileShareDialogBindingImpl;
import com.selsaria.lyzwz.databinding.LayoutRemindVipBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state. Every lookup reads static tables that are filled once during class
 * initialization, so all instances answer identically and the tables are only read after setup.
 * collectDependencies returns three further mapper instances from other libraries.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 rather than 0 because SparseIntArray.get returns 0 for a missing key.
   * getDataBinder relies on that to treat 0 as "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYADVISE = 2;

  private static final int LAYOUT_ACTIVITYAUDIOCUT = 3;

  private static final int LAYOUT_ACTIVITYAUDIOCUTDEAL = 4;

  private static final int LAYOUT_ACTIVITYAUDIOMERGE = 5;

  private static final int LAYOUT_ACTIVITYAUDIOTOWORD = 6;

  private static final int LAYOUT_ACTIVITYAUDIOTRANS = 7;

  private static final int LAYOUT_ACTIVITYAUDIOTYPETRANS = 8;

  private static final int LAYOUT_ACTIVITYCHOOSEHOST = 9;

  private static final int LAYOUT_ACTIVITYCUSTOMERSERVICE = 10;

  private static final int LAYOUT_ACTIVITYIMPORTAUDIO = 11;

  private static final int LAYOUT_ACTIVITYLOGIN = 12;

  /**
   * The value 13 is only a switch key inside this class. It bears no relation to
   * R.layout.activity_main, whose value comes from the resource table.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 13;

  private static final int LAYOUT_ACTIVITYRECORDTOWORD = 14;

  private static final int LAYOUT_ACTIVITYSETTING = 15;

  private static final int LAYOUT_ACTIVITYSHOWRESULT = 16;

  private static final int LAYOUT_ACTIVITYSPLASH = 17;

  private static final int LAYOUT_ACTIVITYTRANSLATE = 18;

  private static final int LAYOUT_ACTIVITYURLTOWORD = 19;

  private static final int LAYOUT_ACTIVITYVIDEOTOAUDIO = 20;

  private static final int LAYOUT_ACTIVITYVIDEOTOWORD = 21;

  private static final int LAYOUT_ACTIVITYVIP = 22;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 23;

  private static final int LAYOUT_ACTIVITYWORDTOAUDIO = 24;

  /**
   * The first fragment layout. Numbering continues from the activity block without gaps, so the
   * local numbers form the dense range 1 to 50, in the same order as the puts and switch cases
   * below.
   */
  private static final int LAYOUT_FRAGMENTAUDIOCUT = 25;

  private static final int LAYOUT_FRAGMENTAUDIOMERGE = 26;

  private static final int LAYOUT_FRAGMENTAUDIOTYPETRANS = 27;

  private static final int LAYOUT_FRAGMENTCHOOSEHOSTITEM = 28;

  private static final int LAYOUT_FRAGMENTFILES = 29;

  private static final int LAYOUT_FRAGMENTHOME = 30;

  private static final int LAYOUT_FRAGMENTIMPORTAUDIOITEM = 31;

  private static final int LAYOUT_FRAGMENTMY = 32;

  private static final int LAYOUT_FRAGMENTTOOLS = 33;

  /**
   * The item layouts continue the sequence at 34. A new layout can take any unused positive
   * number, as long as its constant, put and case all agree.
   */
  private static final int LAYOUT_ITEMABOUTUS = 34;

  private static final int LAYOUT_ITEMAUDIOCUT = 35;

  private static final int LAYOUT_ITEMAUDIOITEM = 36;

  private static final int LAYOUT_ITEMAUDIOMERGE = 37;

  private static final int LAYOUT_ITEMAUDIOTRANS = 38;

  private static final int LAYOUT_ITEMAUDIOTYPETRANS = 39;

  private static final int LAYOUT_ITEMCUSTOMERSERVICE = 40;

  private static final int LAYOUT_ITEMFILES = 41;

  private static final int LAYOUT_ITEMHOME = 42;

  private static final int LAYOUT_ITEMHOMEFILES = 43;

  private static final int LAYOUT_ITEMHOSTITEM = 44;

  private static final int LAYOUT_ITEMMY = 45;

  private static final int LAYOUT_ITEMMYVIP = 46;

  private static final int LAYOUT_ITEMVIPINFO = 47;

  private static final int LAYOUT_ITEMVIPITEM = 48;

  private static final int LAYOUT_LAYOUTFILESHAREDIALOG = 49;

  /**
   * The last number, 50, equals the count of layouts. It also equals the initial capacity passed
   * to INTERNAL_LAYOUT_ID_LOOKUP and to InnerLayoutIdLookup.sKeys. A new layout would take 51.
   */
  private static final int LAYOUT_LAYOUTREMINDVIP = 50;

  /**
   * Keyed by R.layout id and valued by local number. SparseIntArray keeps its keys sorted and
   * finds them by binary search, so a lookup costs about log2 of 50, roughly six comparisons. The
   * 50 here is only a starting capacity, not a limit.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(50);

  static {
    // Filled during static initialization, which completes before any instance exists, so
    // getDataBinder never sees a partly filled table. Each put pairs one resource with one local
    // number. Putting the same resource twice would overwrite the earlier value. Reusing a number
    // for two resources would send both to the same switch case, whose single tag string would
    // then reject one of them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_advise, LAYOUT_ACTIVITYADVISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_cut, LAYOUT_ACTIVITYAUDIOCUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_cut_deal, LAYOUT_ACTIVITYAUDIOCUTDEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_merge, LAYOUT_ACTIVITYAUDIOMERGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_to_word, LAYOUT_ACTIVITYAUDIOTOWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_trans, LAYOUT_ACTIVITYAUDIOTRANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_type_trans, LAYOUT_ACTIVITYAUDIOTYPETRANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_host, LAYOUT_ACTIVITYCHOOSEHOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_service, LAYOUT_ACTIVITYCUSTOMERSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_import_audio, LAYOUT_ACTIVITYIMPORTAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_record_to_word, LAYOUT_ACTIVITYRECORDTOWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_result, LAYOUT_ACTIVITYSHOWRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_translate, LAYOUT_ACTIVITYTRANSLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_url_to_word, LAYOUT_ACTIVITYURLTOWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_to_audio, LAYOUT_ACTIVITYVIDEOTOAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_to_word, LAYOUT_ACTIVITYVIDEOTOWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip, LAYOUT_ACTIVITYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_word_to_audio, LAYOUT_ACTIVITYWORDTOAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_audio_cut, LAYOUT_FRAGMENTAUDIOCUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_audio_merge, LAYOUT_FRAGMENTAUDIOMERGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_audio_type_trans, LAYOUT_FRAGMENTAUDIOTYPETRANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_host_item, LAYOUT_FRAGMENTCHOOSEHOSTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_files, LAYOUT_FRAGMENTFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_import_audio_item, LAYOUT_FRAGMENTIMPORTAUDIOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my, LAYOUT_FRAGMENTMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tools, LAYOUT_FRAGMENTTOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_about_us, LAYOUT_ITEMABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_audio_cut, LAYOUT_ITEMAUDIOCUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_audio_item, LAYOUT_ITEMAUDIOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_audio_merge, LAYOUT_ITEMAUDIOMERGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_audio_trans, LAYOUT_ITEMAUDIOTRANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_audio_type_trans, LAYOUT_ITEMAUDIOTYPETRANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_customer_service, LAYOUT_ITEMCUSTOMERSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_files, LAYOUT_ITEMFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home, LAYOUT_ITEMHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_files, LAYOUT_ITEMHOMEFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_host_item, LAYOUT_ITEMHOSTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my, LAYOUT_ITEMMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_vip, LAYOUT_ITEMMYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_info, LAYOUT_ITEMVIPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_item, LAYOUT_ITEMVIPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_file_share_dialog, LAYOUT_LAYOUTFILESHAREDIALOG);
    // If a layout's put were absent, its id would look up as 0, and getDataBinder would return
    // null for it instead of a binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_remind_vip, LAYOUT_LAYOUTREMINDVIP);
  }

  /**
   * Builds the binding for one inflated root view. It resolves the resource id to a local number,
   * requires a tag on the view, then lets the matching case confirm that the tag names the same
   * layout before constructing the binding. For example, R.layout.item_home resolves to 42, and a
   * view tagged "layout/item_home_0" yields a new ItemHomeBindingImpl. The same view passed with
   * R.layout.item_my resolves to 45 and throws, because its tag does not match "layout/item_my_0".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown id gives 0, which skips the whole block, so neither the view nor its tag is read
    // and null comes back. A null view with an unknown id therefore raises nothing. A null view
    // with a known id throws NullPointerException at getTag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once, then used both by the null check and by the string comparison in
      // whichever case runs.
      final Object tag = view.getTag();
      // A missing tag is caught before the switch. An untagged view therefore fails with this
      // RuntimeException whatever layout it claims, never with the per-layout
      // IllegalArgumentException below.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag: "layout/", then the layout name, then "_0". Any other
      // value fails, including a tag belonging to a different layout in this class. A tag that is
      // not a String also fails, because String.equals returns false for non-String arguments.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTUS: {
          // Example: R.layout.activity_about_us maps to 1 and lands here. A view tagged
          // "layout/activity_about_us_0" yields ActivityAboutUsBindingImpl. A view tagged
          // "layout/activity_advise_0" throws, with a message naming activity_about_us and quoting
          // the received tag.
          if ("layout/activity_about_us_0".equals(tag)) {
            return new ActivityAboutUsBindingImpl(component, view);
          }
          // A tag mismatch throws rather than returning null. The caller therefore cannot confuse
          // a wrongly tagged view with a layout this mapper does not handle, since that case
          // returns null.
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADVISE: {
          if ("layout/activity_advise_0".equals(tag)) {
            return new ActivityAdviseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_advise is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUDIOCUT: {
          if ("layout/activity_audio_cut_0".equals(tag)) {
            return new ActivityAudioCutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audio_cut is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUDIOCUTDEAL: {
          if ("layout/activity_audio_cut_deal_0".equals(tag)) {
            return new ActivityAudioCutDealBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audio_cut_deal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUDIOMERGE: {
          if ("layout/activity_audio_merge_0".equals(tag)) {
            return new ActivityAudioMergeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audio_merge is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUDIOTOWORD: {
          if ("layout/activity_audio_to_word_0".equals(tag)) {
            return new ActivityAudioToWordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audio_to_word is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUDIOTRANS: {
          if ("layout/activity_audio_trans_0".equals(tag)) {
            return new ActivityAudioTransBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audio_trans is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUDIOTYPETRANS: {
          if ("layout/activity_audio_type_trans_0".equals(tag)) {
            return new ActivityAudioTypeTransBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audio_type_trans is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHOOSEHOST: {
          if ("layout/activity_choose_host_0".equals(tag)) {
            return new ActivityChooseHostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_host is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMERSERVICE: {
          if ("layout/activity_customer_service_0".equals(tag)) {
            return new ActivityCustomerServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_customer_service is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMPORTAUDIO: {
          if ("layout/activity_import_audio_0".equals(tag)) {
            return new ActivityImportAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_import_audio is invalid. Received: " + tag);
        }
        // R.layout.activity_login yields 12 from the table and lands here. Only the tag
        // "layout/activity_login_0" produces ActivityLoginBindingImpl; any other tag throws.
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECORDTOWORD: {
          if ("layout/activity_record_to_word_0".equals(tag)) {
            return new ActivityRecordToWordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_record_to_word is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOWRESULT: {
          if ("layout/activity_show_result_0".equals(tag)) {
            return new ActivityShowResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_show_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSLATE: {
          if ("layout/activity_translate_0".equals(tag)) {
            return new ActivityTranslateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_translate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYURLTOWORD: {
          if ("layout/activity_url_to_word_0".equals(tag)) {
            return new ActivityUrlToWordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_url_to_word is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOTOAUDIO: {
          if ("layout/activity_video_to_audio_0".equals(tag)) {
            return new ActivityVideoToAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_to_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOTOWORD: {
          if ("layout/activity_video_to_word_0".equals(tag)) {
            return new ActivityVideoToWordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_to_word is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIP: {
          if ("layout/activity_vip_0".equals(tag)) {
            return new ActivityVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWORDTOAUDIO: {
          if ("layout/activity_word_to_audio_0".equals(tag)) {
            return new ActivityWordToAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_word_to_audio is invalid. Received: " + tag);
        }
        // Fragment layouts follow the same pattern as activities. The binding receives the same
        // component and view, and the mapper adds nothing that depends on the kind of screen.
        case  LAYOUT_FRAGMENTAUDIOCUT: {
          if ("layout/fragment_audio_cut_0".equals(tag)) {
            return new FragmentAudioCutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audio_cut is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUDIOMERGE: {
          if ("layout/fragment_audio_merge_0".equals(tag)) {
            return new FragmentAudioMergeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audio_merge is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUDIOTYPETRANS: {
          if ("layout/fragment_audio_type_trans_0".equals(tag)) {
            return new FragmentAudioTypeTransBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audio_type_trans is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOOSEHOSTITEM: {
          if ("layout/fragment_choose_host_item_0".equals(tag)) {
            return new FragmentChooseHostItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_host_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILES: {
          if ("layout/fragment_files_0".equals(tag)) {
            return new FragmentFilesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_files is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMPORTAUDIOITEM: {
          if ("layout/fragment_import_audio_item_0".equals(tag)) {
            return new FragmentImportAudioItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_import_audio_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMY: {
          if ("layout/fragment_my_0".equals(tag)) {
            return new FragmentMyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOLS: {
          if ("layout/fragment_tools_0".equals(tag)) {
            return new FragmentToolsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tools is invalid. Received: " + tag);
        }
        // Item layouts are checked in the same way. Every row view passed in must carry its own
        // "_0" tag, or construction fails for that row.
        case  LAYOUT_ITEMABOUTUS: {
          if ("layout/item_about_us_0".equals(tag)) {
            return new ItemAboutUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUDIOCUT: {
          if ("layout/item_audio_cut_0".equals(tag)) {
            return new ItemAudioCutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_audio_cut is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUDIOITEM: {
          if ("layout/item_audio_item_0".equals(tag)) {
            return new ItemAudioItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_audio_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUDIOMERGE: {
          if ("layout/item_audio_merge_0".equals(tag)) {
            return new ItemAudioMergeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_audio_merge is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUDIOTRANS: {
          if ("layout/item_audio_trans_0".equals(tag)) {
            return new ItemAudioTransBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_audio_trans is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUDIOTYPETRANS: {
          if ("layout/item_audio_type_trans_0".equals(tag)) {
            return new ItemAudioTypeTransBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_audio_type_trans is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCUSTOMERSERVICE: {
          if ("layout/item_customer_service_0".equals(tag)) {
            return new ItemCustomerServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_customer_service is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILES: {
          if ("layout/item_files_0".equals(tag)) {
            return new ItemFilesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_files is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOME: {
          if ("layout/item_home_0".equals(tag)) {
            return new ItemHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEFILES: {
          if ("layout/item_home_files_0".equals(tag)) {
            return new ItemHomeFilesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_files is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOSTITEM: {
          if ("layout/item_host_item_0".equals(tag)) {
            return new ItemHostItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_host_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMY: {
          if ("layout/item_my_0".equals(tag)) {
            return new ItemMyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYVIP: {
          if ("layout/item_my_vip_0".equals(tag)) {
            return new ItemMyVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIPINFO: {
          if ("layout/item_vip_info_0".equals(tag)) {
            return new ItemVipInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vip_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIPITEM: {
          if ("layout/item_vip_item_0".equals(tag)) {
            return new ItemVipItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vip_item is invalid. Received: " + tag);
        }
        // The dialog layout, number 49, is matched like every other entry. Only its exact tag
        // string is accepted.
        case  LAYOUT_LAYOUTFILESHAREDIALOG: {
          if ("layout/layout_file_share_dialog_0".equals(tag)) {
            return new LayoutFileShareDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_file_share_dialog is invalid. Received: " + tag);
        }
        // The last case, number 50. There is no default branch. Every value put into
        // INTERNAL_LAYOUT_ID_LOOKUP has a case, so each positive number either returns a binding
        // or throws.
        case  LAYOUT_LAYOUTREMINDVIP: {
          if ("layout/layout_remind_vip_0".equals(tag)) {
            return new LayoutRemindVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_remind_vip is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from INTERNAL_LAYOUT_ID_LOOKUP, because every case
    // above returns or throws. The caller gets null and no binding is created.
    return null;
  }

  /**
   * Variant for a layout delivered as several root views. A null or empty array returns null
   * before any lookup, which also keeps views[0] from throwing ArrayIndexOutOfBoundsException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view method, so known and unknown ids are told apart by
    // the same 0 rule.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the rest of the array is never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases. A known layout whose first view is tagged therefore reaches the
      // return null below, while one whose first view is untagged throws. No layout of this class
      // gets a binding through this method.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Inverse of the tag strings checked in getDataBinder. For example, "layout/item_my_0" gives
   * R.layout.item_my. A null or unknown tag gives 0, the same sentinel the forward table uses for
   * an absent key. A null tag returns before InnerLayoutIdLookup is touched, so such a call does
   * not trigger that class's initialization.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first call with a non-null tag loads InnerLayoutIdLookup and runs its static block
    // exactly once. Java class initialization ensures the map is fully built before any thread
    // reads it here.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing key is turned into 0
    // instead of being returned directly.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a variable id. Ids 0 to 3 each have an entry; for example, 2 gives
   * "viewModel". Any other id, negative ones included, gives null, because SparseArray.get returns
   * null for a missing key. The first call loads InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list with three newly created mapper instances on every call, so callers never
   * share a list. The capacity of 3 matches the three adds, and the result is an ordinary mutable
   * ArrayList. The androidx base-adapters mapper comes first, followed by the two other library
   * mappers.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.talbedor.utils.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * A static nested holder, so its table is built only when convertBrIdToString first reads sKeys,
   * not when the outer class loads. The capacity of 4 matches the four entries.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Ids run from 0 to 3 with no gaps. Each name must match the variable ids used by the
      // bindings, so renaming one without the other would make convertBrIdToString report the
      // wrong name.
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "viewModel");
      sKeys.put(3, "vm");
    }
  }

  /**
   * A lazily built holder for the reverse of the tag check. Each key is the exact string that one
   * case in getDataBinder compares against, so a key and its case must be spelled alike. Otherwise
   * getLayoutId and getDataBinder would disagree about the same view.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(50);

    static {
      // Example: getLayoutId("layout/activity_about_us_0") returns R.layout.activity_about_us.
      // Passing that id back into INTERNAL_LAYOUT_ID_LOOKUP gives 1, which is the case that
      // accepts this same tag.
      sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
      sKeys.put("layout/activity_advise_0", R.layout.activity_advise);
      sKeys.put("layout/activity_audio_cut_0", R.layout.activity_audio_cut);
      sKeys.put("layout/activity_audio_cut_deal_0", R.layout.activity_audio_cut_deal);
      sKeys.put("layout/activity_audio_merge_0", R.layout.activity_audio_merge);
      sKeys.put("layout/activity_audio_to_word_0", R.layout.activity_audio_to_word);
      sKeys.put("layout/activity_audio_trans_0", R.layout.activity_audio_trans);
      sKeys.put("layout/activity_audio_type_trans_0", R.layout.activity_audio_type_trans);
      sKeys.put("layout/activity_choose_host_0", R.layout.activity_choose_host);
      sKeys.put("layout/activity_customer_service_0", R.layout.activity_customer_service);
      sKeys.put("layout/activity_import_audio_0", R.layout.activity_import_audio);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_record_to_word_0", R.layout.activity_record_to_word);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_show_result_0", R.layout.activity_show_result);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_translate_0", R.layout.activity_translate);
      sKeys.put("layout/activity_url_to_word_0", R.layout.activity_url_to_word);
      sKeys.put("layout/activity_video_to_audio_0", R.layout.activity_video_to_audio);
      sKeys.put("layout/activity_video_to_word_0", R.layout.activity_video_to_word);
      sKeys.put("layout/activity_vip_0", R.layout.activity_vip);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/activity_word_to_audio_0", R.layout.activity_word_to_audio);
      sKeys.put("layout/fragment_audio_cut_0", R.layout.fragment_audio_cut);
      sKeys.put("layout/fragment_audio_merge_0", R.layout.fragment_audio_merge);
      sKeys.put("layout/fragment_audio_type_trans_0", R.layout.fragment_audio_type_trans);
      sKeys.put("layout/fragment_choose_host_item_0", R.layout.fragment_choose_host_item);
      sKeys.put("layout/fragment_files_0", R.layout.fragment_files);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_import_audio_item_0", R.layout.fragment_import_audio_item);
      sKeys.put("layout/fragment_my_0", R.layout.fragment_my);
      // The fragment keys end here. The item keys that follow keep the same "layout/" prefix and
      // "_0" suffix, so every tag in the class has the same form.
      sKeys.put("layout/fragment_tools_0", R.layout.fragment_tools);
      sKeys.put("layout/item_about_us_0", R.layout.item_about_us);
      sKeys.put("layout/item_audio_cut_0", R.layout.item_audio_cut);
      sKeys.put("layout/item_audio_item_0", R.layout.item_audio_item);
      sKeys.put("layout/item_audio_merge_0", R.layout.item_audio_merge);
      sKeys.put("layout/item_audio_trans_0", R.layout.item_audio_trans);
      sKeys.put("layout/item_audio_type_trans_0", R.layout.item_audio_type_trans);
      sKeys.put("layout/item_customer_service_0", R.layout.item_customer_service);
      sKeys.put("layout/item_files_0", R.layout.item_files);
      sKeys.put("layout/item_home_0", R.layout.item_home);
      sKeys.put("layout/item_home_files_0", R.layout.item_home_files);
      sKeys.put("layout/item_host_item_0", R.layout.item_host_item);
      sKeys.put("layout/item_my_0", R.layout.item_my);
      sKeys.put("layout/item_my_vip_0", R.layout.item_my_vip);
      sKeys.put("layout/item_vip_info_0", R.layout.item_vip_info);
      sKeys.put("layout/item_vip_item_0", R.layout.item_vip_item);
      sKeys.put("layout/layout_file_share_dialog_0", R.layout.layout_file_share_dialog);
      // The last of the 50 entries. If a layout were missing here, getLayoutId would return 0 for
      // its tag, even though getDataBinder would still bind a view carrying that tag.
      sKeys.put("layout/layout_remind_vip_0", R.layout.layout_remind_vip);
    }
  }
}
