/*
 * Holds int view ids, one public static final field per name, which the dialogs pass to
 * findViewById and findCachedView. Values rise strictly down the list and no two fields share one.
 * The four fields at the end fill gaps in that sequence. Those four are blank finals assigned in
 * the static block, so unlike the rest they are not constant expressions. Code that reads them
 * fetches them from this class at run time, and they cannot serve as switch case labels.
 */
package app.resource;

/**
 * Has no instance state; every member is a static final int.
 */
public final class ResourceIds {

    // Ids of the views in the layouts
    public static final int accessibility_action_clickable_span=2131230728;
    public static final int accessibility_custom_action_0=2131230729;
    public static final int accessibility_custom_action_1=2131230730;
    /**
     * Names are ordered as text, not by number, so _10 (2131230731) follows _1 (2131230730) and
     * comes before _2 (2131230741).
     */
    public static final int accessibility_custom_action_10=2131230731;
    public static final int accessibility_custom_action_11=2131230732;
    public static final int accessibility_custom_action_12=2131230733;
    public static final int accessibility_custom_action_13=2131230734;
    public static final int accessibility_custom_action_14=2131230735;
    public static final int accessibility_custom_action_15=2131230736;
    public static final int accessibility_custom_action_16=2131230737;
    public static final int accessibility_custom_action_17=2131230738;
    public static final int accessibility_custom_action_18=2131230739;
    public static final int accessibility_custom_action_19=2131230740;
    public static final int accessibility_custom_action_2=2131230741;
    public static final int accessibility_custom_action_20=2131230742;
    public static final int accessibility_custom_action_21=2131230743;
    public static final int accessibility_custom_action_22=2131230744;
    public static final int accessibility_custom_action_23=2131230745;
    public static final int accessibility_custom_action_24=2131230746;
    public static final int accessibility_custom_action_25=2131230747;
    public static final int accessibility_custom_action_26=2131230748;
    public static final int accessibility_custom_action_27=2131230749;
    public static final int accessibility_custom_action_28=2131230750;
    public static final int accessibility_custom_action_29=2131230751;
    public static final int accessibility_custom_action_3=2131230752;
    public static final int accessibility_custom_action_30=2131230753;
    public static final int accessibility_custom_action_31=2131230754;
    public static final int accessibility_custom_action_4=2131230755;
    public static final int accessibility_custom_action_5=2131230756;
    public static final int accessibility_custom_action_6=2131230757;
    public static final int accessibility_custom_action_7=2131230758;
    public static final int accessibility_custom_action_8=2131230759;
    public static final int accessibility_custom_action_9=2131230760;
    /**
     * Numbering runs on without a break: action_bar takes 2131230761, one past
     * accessibility_custom_action_9.
     */
    public static final int action_bar=2131230761;
    public static final int action_bar_activity_content=2131230762;
    public static final int action_bar_container=2131230763;
    public static final int action_bar_root=2131230764;
    public static final int action_bar_spinner=2131230765;
    public static final int action_bar_subtitle=2131230766;
    public static final int action_bar_title=2131230767;
    public static final int action_container=2131230768;
    public static final int action_context_bar=2131230769;
    public static final int action_divider=2131230770;
    public static final int action_image=2131230771;
    public static final int action_menu_divider=2131230772;
    public static final int action_menu_presenter=2131230773;
    public static final int action_mode_bar=2131230774;
    public static final int action_mode_bar_stub=2131230775;
    public static final int action_mode_close_button=2131230776;
    public static final int action_text=2131230777;
    public static final int actions=2131230778;
    public static final int activity_chooser_view_content=2131230779;
    public static final int add=2131230780;
    public static final int alertTitle=2131230781;

    /**
     * Skips from 2131230781 to 2131230784; avi, assigned 2131230786 in the static block, falls in
     * the next gap before blocking.
     */
    public static final int async=2131230784;

    public static final int blocking=2131230789;

    public static final int buttonPanel=2131230798;

    public static final int checkbox=2131230810;
    public static final int checked=2131230811;
    public static final int chronometer=2131230812;

    public static final int content=2131230818;
    public static final int contentPanel=2131230819;

    public static final int custom=2131230824;
    public static final int customPanel=2131230825;
    public static final int decor_content_parent=2131230826;
    public static final int default_activity_button=2131230827;

    public static final int dialog_button=2131230834;

    public static final int edit_query=2131230845;
    public static final int expand_activities_button=2131230851;
    public static final int expanded_menu=2131230852;

    public static final int forever=2131230863;

    public static final int group_divider=2131230870;

    public static final int home=2131230872;

    public static final int icon=2131230876;
    public static final int icon_group=2131230877;
    public static final int image=2131230879;

    public static final int info=2131230880;
    public static final int italic=2131230882;

    public static final int line1=2131230887;
    public static final int line3=2131230888;
    public static final int listMode=2131230889;
    /**
     * list_item at 2131230890 and multiply at 2131230898 bracket loadingbg (2131230891) and
     * message (2131230893) from the static block.
     */
    public static final int list_item=2131230890;

    public static final int multiply=2131230898;

    public static final int none=2131230905;
    public static final int normal=2131230906;
    public static final int notification_background=2131230907;
    public static final int notification_main_column=2131230908;
    public static final int notification_main_column_container=2131230909;

    public static final int off=2131230910;
    public static final int on=2131230911;

    public static final int parentPanel=2131230918;
    public static final int progress_circular=2131230927;
    public static final int progress_horizontal=2131230928;
    public static final int radio=2131230929;
    public static final int right_icon=2131230931;
    public static final int right_side=2131230932;

    public static final int screen=2131230936;
    public static final int scrollIndicatorDown=2131230938;
    public static final int scrollIndicatorUp=2131230939;
    public static final int scrollView=2131230940;
    public static final int search_badge=2131230942;
    public static final int search_bar=2131230943;
    public static final int search_button=2131230944;
    public static final int search_close_btn=2131230945;
    public static final int search_edit_frame=2131230946;
    public static final int search_go_btn=2131230947;
    public static final int search_mag_icon=2131230948;
    public static final int search_plate=2131230949;
    public static final int search_src_text=2131230950;
    public static final int search_voice_btn=2131230951;
    public static final int select_dialog_listview=2131230952;

    public static final int shortcut=2131230955;

    public static final int spacer=2131230965;
    public static final int split_action_bar=2131230969;
    public static final int src_atop=2131230972;
    public static final int src_in=2131230973;
    public static final int src_over=2131230974;

    public static final int submenuarrow=2131230978;
    public static final int submit_area=2131230979;
    public static final int tabMode=2131230980;
    /**
     * The tag_ entries run contiguously from 2131230981 to 2131230988, one per name.
     */
    public static final int tag_accessibility_actions=2131230981;
    public static final int tag_accessibility_clickable_spans=2131230982;
    public static final int tag_accessibility_heading=2131230983;
    public static final int tag_accessibility_pane_title=2131230984;
    public static final int tag_screen_reader_focusable=2131230985;
    public static final int tag_transition_group=2131230986;
    public static final int tag_unhandled_key_event_manager=2131230987;
    public static final int tag_unhandled_key_listeners=2131230988;

    public static final int text=2131230989;
    public static final int text2=2131230990;
    public static final int textSpacerNoButtons=2131230991;
    public static final int textSpacerNoTitle=2131230992;

    public static final int time=2131230999;
    public static final int title=2131231000;
    public static final int titleDividerNoCustom=2131231001;
    public static final int title_template=2131231002;
    public static final int topPanel=2131231005;
    public static final int tv_cancel=2131231012;
    /**
     * tv_confirm is 2131231013 and tv_title 2131231015; tv_content fills 2131231014 between them.
     */
    public static final int tv_confirm=2131231013;

    public static final int tv_title=2131231015;

    public static final int unchecked=2131231017;
    public static final int uniform=2131231018;
    public static final int up=2131231023;

    public static final int wrap_content=2131231035;
    /**
     * Declared without a value; Java requires the static block to assign each of these four
     * exactly once, and a second assignment would not compile.
     */
    public static final int avi;
    public static final int loadingbg;
    public static final int message;
    public static final int tv_content;

    static {
        // Each value lands in a gap of the sorted list above, which keeps all ids in the class
        // distinct.
        avi=2131230786;
        loadingbg=2131230891;
        message=2131230893;
        // CustomDialog.onCreate reads tv_content for contentLayout; the LoadingDialog constructor
        // reads avi, loadingbg and message.
        tv_content=2131231014;
    }

}
