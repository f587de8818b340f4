/*
 * Holds a flat table of named int constants used as view ids. CustomToast reads two of them,
 * toast_icon and toast_text, and passes each to findViewById on the toast layout it inflates, so
 * those lookups find their views only while these values match the ids that layout gives its icon
 * and its message. The class has no methods and keeps no state beyond the constants. Each field is
 * static final and set from an int literal, so the Java compiler copies its value into any class
 * that reads it, and a changed value reaches that class only once it is compiled again.
 */
package app.toast;

/**
 * Convenience class to access actual "id" of every view.
 */
public final class ViewIds {
    /**
     * The values rise in the same order as the names sort, with gaps between some neighbours, so
     * no two constants here are equal. findViewById hands back the first view that carries the
     * requested id, so two names sharing a value would both lead to that same view.
     */
    public static final int action_bar = 2131296301;
    public static final int action_bar_activity_content = 2131296302;
    public static final int action_bar_container = 2131296303;
    public static final int action_bar_root = 2131296304;
    public static final int action_bar_spinner = 2131296305;
    public static final int action_bar_subtitle = 2131296306;
    public static final int action_bar_title = 2131296307;
    public static final int action_container = 2131296308;
    public static final int action_context_bar = 2131296309;
    public static final int action_divider = 2131296310;
    public static final int action_image = 2131296311;
    public static final int action_menu_divider = 2131296312;
    public static final int action_menu_presenter = 2131296313;
    public static final int action_mode_bar = 2131296314;
    public static final int action_mode_bar_stub = 2131296315;
    public static final int action_mode_close_button = 2131296316;
    public static final int action_text = 2131296317;
    public static final int actions = 2131296318;
    public static final int activity_chooser_view_content = 2131296319;
    public static final int add = 2131296320;
    public static final int alertTitle = 2131296321;
    public static final int async = 2131296325;
    public static final int blocking = 2131296332;
    public static final int bottom = 2131296333;
    public static final int buttonPanel = 2131296334;
    public static final int checkbox = 2131296343;
    public static final int chronometer = 2131296347;
    public static final int content = 2131296356;
    public static final int contentPanel = 2131296357;
    public static final int custom = 2131296359;
    public static final int customPanel = 2131296360;
    public static final int decor_content_parent = 2131296363;
    public static final int default_activity_button = 2131296364;
    public static final int edit_query = 2131296378;
    public static final int end = 2131296379;
    public static final int expand_activities_button = 2131296383;
    public static final int expanded_menu = 2131296384;
    public static final int forever = 2131296399;
    public static final int group_divider = 2131296409;
    public static final int home = 2131296413;
    public static final int icon = 2131296416;
    public static final int icon_group = 2131296417;
    public static final int image = 2131296419;
    public static final int info = 2131296421;
    public static final int italic = 2131296423;
    public static final int left = 2131296427;
    public static final int line1 = 2131296428;
    public static final int line3 = 2131296429;
    public static final int listMode = 2131296431;
    public static final int list_item = 2131296432;
    public static final int message = 2131296436;
    public static final int multiply = 2131296465;
    public static final int none = 2131296469;
    public static final int normal = 2131296470;
    public static final int notification_background = 2131296471;
    public static final int notification_main_column = 2131296472;
    public static final int notification_main_column_container = 2131296473;
    public static final int parentPanel = 2131296481;
    public static final int progress_circular = 2131296490;
    public static final int progress_horizontal = 2131296491;
    public static final int radio = 2131296493;
    public static final int right = 2131296497;
    public static final int right_icon = 2131296498;
    public static final int right_side = 2131296499;
    public static final int screen = 2131296505;
    public static final int scrollIndicatorDown = 2131296507;
    public static final int scrollIndicatorUp = 2131296508;
    public static final int scrollView = 2131296509;
    public static final int search_badge = 2131296512;
    public static final int search_bar = 2131296513;
    public static final int search_button = 2131296514;
    public static final int search_close_btn = 2131296515;
    public static final int search_edit_frame = 2131296516;
    public static final int search_go_btn = 2131296517;
    public static final int search_mag_icon = 2131296518;
    public static final int search_plate = 2131296519;
    public static final int search_src_text = 2131296520;
    public static final int search_voice_btn = 2131296521;
    public static final int select_dialog_listview = 2131296522;
    public static final int shortcut = 2131296525;
    public static final int spacer = 2131296538;
    public static final int split_action_bar = 2131296539;
    public static final int src_atop = 2131296542;
    public static final int src_in = 2131296543;
    public static final int src_over = 2131296544;
    public static final int start = 2131296546;
    public static final int submenuarrow = 2131296548;
    public static final int submit_area = 2131296549;
    public static final int tabMode = 2131296551;
    public static final int tag_transition_group = 2131296558;
    public static final int tag_unhandled_key_event_manager = 2131296559;
    public static final int tag_unhandled_key_listeners = 2131296560;
    public static final int text = 2131296563;
    public static final int text2 = 2131296564;
    public static final int textSpacerNoButtons = 2131296567;
    public static final int textSpacerNoTitle = 2131296568;
    public static final int time = 2131296577;
    public static final int title = 2131296578;
    public static final int titleDividerNoCustom = 2131296579;
    public static final int title_template = 2131296580;

    /**
     * ID of the icon (of the custom layout/ViewGroup) used in {@link CustomToast} to customize
     * a {@link android.widget.Toast}.
     */
    public static final int toast_icon = 2131296581;

    /**
     * CustomToast never looks this one up. It sets the frame background on the root view that
     * inflate returns, and it reaches the children only through toast_icon and toast_text, which
     * sit one value below and one value above this constant.
     */
    public static final int toast_root = 2131296582;

    /**
     * ID of the toast_text (message - of the custom layout/ViewGroup) used in {@link
     * CustomToast} to customize a {@link android.widget.Toast}.
     */
    public static final int toast_text = 2131296583;

    /**
     * The constants after the toast group keep the rising order, so top is one above toast_text. A
     * value added to this table has to stay clear of its neighbours to keep the constants distinct
     * from one another.
     */
    public static final int top = 2131296584;
    public static final int topPanel = 2131296585;
    public static final int uniform = 2131296595;
    public static final int up = 2131296597;
    /**
     * This is the largest value in the table and the last field. The class declares no constructor
     * of its own, so Java supplies a public no-argument one.
     */
    public static final int wrap_content = 2131296606;

}
