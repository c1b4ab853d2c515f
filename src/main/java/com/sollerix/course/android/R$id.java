package com.sollerix.course.android;

/**
 * Holds the view and item ids as int constants, one per name, with no instances and no behaviour.
 * Every value follows the Android resource id layout 0xPPTTEEEE: package byte 0x7F, then a type
 * byte, then a 16-bit entry number. All fields here share the type byte 0x0B, so the values run
 * from 2131427328 (0x7F0B0000, entry 0) to 2131427837 (0x7F0B01FD, entry 509), which is 510
 * entries for the 510 fields. Because the package byte is 0x7F, below 0x80, every value is a
 * positive int. None is 0 or -1, so none can be mistaken for View.NO_ID.
 */
public final class R$id {
    /**
     * Each field is a static final int set from a literal, so it is a compile-time constant. Code
     * that refers to it gets the number copied in at compile time, and that copy does not change
     * when this file changes. It can also serve as a case label in a switch on View.getId().
     * Fields are sorted by name in ASCII order, which is why this capitalised name comes before
     * the lowercase one below. A field's position says nothing about its value.
     */
    public static final int AutoCompleteTextView_CourseView_CourseName = 2131427645;
    /**
     * This id and editText_search_bar (2131427751) are distinct values despite the similar names.
     * A lookup with one of them never returns the view tagged with the other.
     */
    public static final int autoCompleteTextView_SearchBar = 2131427755;
    /**
     * back (2131427443) and back_button (2131427713) are separate ids with different values. A
     * click handler that switches on view ids needs a case for each one it means to handle.
     */
    public static final int back = 2131427443;
    public static final int back_button = 2131427713;
    public static final int bottom_layout = 2131427445;
    public static final int cancel = 2131427453;
    public static final int center_start_end_time = 2131427782;
    /**
     * The three open or public check boxes have separate ids: 2131427524, 2131427574 and
     * 2131427654. Each belongs to a different screen's layout, so each screen reads its own box
     * through its own field.
     */
    public static final int checkBox_CourseAdd_EditGrid_EditItem_Public = 2131427524;
    public static final int checkBox_CourseAddListUpdate_Openclass = 2131427574;
    public static final int checkBox_CourseView_OpenClass = 2131427654;
    public static final int courseName = 2131427483;
    public static final int delete = 2131427784;
    public static final int description = 2131427780;
    public static final int editText_AccountChangePassword_NewPassword = 2131427361;
    public static final int editText_AccountChangePassword_OldPassword = 2131427358;
    public static final int editText_AccountChangePassword_RepeatPassword = 2131427364;
    public static final int editText_AccountRegister_NewPassword = 2131427402;
    public static final int editText_AccountRegister_RepeatPassword = 2131427405;
    public static final int editText_AccountRegister_Username = 2131427399;
    public static final int editText_AccountSetting_InputPassword = 2131427423;
    public static final int editText_AccountSetting_InputUsername = 2131427420;
    public static final int editText_CourseAddListUpdate_Coursename = 2131427565;
    public static final int editText_CourseAddListUpdate_Interval = 2131427587;
    public static final int editText_CourseAddListUpdate_Place = 2131427577;
    public static final int editText_CourseAddListUpdate_Shortname = 2131427568;
    public static final int editText_CourseAddListUpdate_Teachername = 2131427571;
    public static final int editText_CourseAddListUpdate_Time_End = 2131427583;
    public static final int editText_CourseAddListUpdate_Time_Start = 2131427581;
    public static final int editText_CourseAdd_EditGrid_EditItem_ClassName = 2131427511;
    public static final int editText_CourseAdd_EditGrid_EditItem_ShortName = 2131427517;
    public static final int editText_CourseAdd_EditGrid_EditItem_TeacherName = 2131427521;
    public static final int editText_CourseView_ShortName = 2131427648;
    public static final int editText_CourseView_TeacherName = 2131427651;
    public static final int editText_Feedback_Input_Field = 2131427702;
    public static final int editText_Name = 2131427787;
    public static final int editText_search_bar = 2131427751;
    public static final int editView_Location = 2131427717;
    public static final int edit_term_description = 2131427456;
    public static final int end_time = 2131427783;
    public static final int expandableListView_CourseAddList_CourseList = 2131427535;
    public static final int footer = 2131427473;
    public static final int grid_title_fri = 2131427666;
    public static final int grid_title_mon = 2131427662;
    public static final int grid_title_sat = 2131427667;
    /**
     * The grid title ids also sit in a row: seq is 2131427661, then mon, tue, wed, thu, fri, sat
     * and sun follow at 2131427662 to 2131427668. Sorted by name, they appear as fri, mon, sat,
     * seq, sun, thu, tue, wed instead. Pick the field by the day it stands for, not by where it
     * sits in this list.
     */
    public static final int grid_title_seq = 2131427661;
    public static final int grid_title_sun = 2131427668;
    public static final int grid_title_thu = 2131427665;
    public static final int grid_title_tue = 2131427663;
    public static final int grid_title_wed = 2131427664;
    public static final int header_content_img = 2131427448;
    public static final int header_content_text = 2131427449;
    public static final int header_layout = 2131427447;
    public static final int imageView_About_Back = 2131427331;
    public static final int imageView_About_Contact = 2131427344;
    public static final int imageView_About_Email = 2131427347;
    public static final int imageView_About_Feedback = 2131427341;
    public static final int imageView_About_Logo = 2131427333;
    public static final int imageView_About_Update = 2131427338;
    public static final int imageView_AccountChangePassword_Back = 2131427369;
    public static final int imageView_AccountInformation_Back = 2131427393;
    public static final int imageView_AccountInformation_Department = 2131427379;
    public static final int imageView_AccountInformation_EnrollYear = 2131427383;
    public static final int imageView_AccountInformation_School = 2131427375;
    public static final int imageView_AccountRegister_Back = 2131427410;
    public static final int imageView_AccountSetting_Back = 2131427439;
    public static final int imageView_AccountSetting_ChangePassword = 2131427436;
    public static final int imageView_AccountSetting_ChangeUserInformaion = 2131427433;
    public static final int imageView_AccountSetting_DescriptionImage = 2131427416;
    public static final int imageView_AccountSetting_Renren_Login = 2131427415;
    public static final int imageView_AccountSetting_Renren_Logout = 2131427427;
    /**
     * A short, shared id such as this one can be placed in more than one layout. findViewById
     * searches only the hierarchy it is called on and returns the first match. Two views with this
     * id inside the same hierarchy therefore make the lookup pick only one of them.
     */
    public static final int imageView_Back = 2131427706;
    public static final int imageView_Calendar_Feedback = 2131427465;
    public static final int imageView_CourseAddListUpdate_Back = 2131427591;
    public static final int imageView_CourseAddListUpdate_Delete = 2131427592;
    public static final int imageView_CourseAddListUpdate_to_interest_activity = 2131427594;
    public static final int imageView_CourseAddList_Back = 2131427538;
    public static final int imageView_CourseAdd_AddNewCourse = 2131427496;
    public static final int imageView_CourseAdd_Back = 2131427490;
    public static final int imageView_CourseAdd_CoursePoolEntry = 2131427493;
    public static final int imageView_CourseAdd_EditGrid_Back = 2131427504;
    public static final int imageView_CourseAdd_EditGrid_EditItem_Cancel = 2131427530;
    public static final int imageView_CourseAdd_EditGrid_EditItem_Confirm = 2131427529;
    public static final int imageView_CourseAdd_EditGrid_EditItem_SelectCancel = 2131427513;
    public static final int imageView_CourseAdd_EditGrid_EditItem_SelectClass = 2131427512;
    public static final int imageView_CourseAdd_Mask_Down = 2131427499;
    public static final int imageView_CourseList_AddNewCourse = 2131427609;
    public static final int imageView_CourseList_Back = 2131427613;
    public static final int imageView_CourseList_CoursePoolEntry = 2131427606;
    public static final int imageView_CourseList_TriangleDown = 2131427603;
    public static final int imageView_CoursePool_Back = 2131427627;
    public static final int imageView_CourseView_Back = 2131427673;
    public static final int imageView_CourseView_Negative = 2131427676;
    public static final int imageView_CourseView_Positive = 2131427674;
    public static final int imageView_CourseView_Trash = 2131427675;
    public static final int imageView_CourseView_share_activity_img = 2131427685;
    public static final int imageView_CourseView_to_interest_activity_img = 2131427680;
    public static final int imageView_DepartmentList_Back = 2131427694;
    public static final int imageView_Department_Feedback = 2131427695;
    /**
     * The start-week, end-week and interval controls each come as a group of ids, declared in the
     * order BG, list, Up, Down for the start and end weeks. For example, the start week runs
     * 2131427722 to 2131427725. The Up and Down ids are separate values, so code telling them
     * apart must compare with both fields.
     */
    public static final int imageView_EndWeekBG = 2131427727;
    public static final int imageView_EndWeekDown = 2131427730;
    public static final int imageView_EndWeekUp = 2131427729;
    public static final int imageView_Feedback_Back = 2131427699;
    public static final int imageView_IntervalDown = 2131427735;
    public static final int imageView_IntervalUp = 2131427734;
    public static final int imageView_IntervalWeekBG = 2131427732;
    public static final int imageView_Popup_ImageHint = 2131427737;
    public static final int imageView_SchoolList_Back = 2131427745;
    public static final int imageView_SchoolList_Feedback = 2131427746;
    public static final int imageView_SchoolSearch_Back = 2131427749;
    public static final int imageView_SearchDelete = 2131427756;
    public static final int imageView_StartWeekBG = 2131427722;
    public static final int imageView_StartWeekDown = 2131427725;
    public static final int imageView_StartWeekUp = 2131427724;
    public static final int imageView_TermEnd = 2131427464;
    public static final int imageView_TermStart = 2131427460;
    public static final int imageView_Timetable_Feedback = 2131427757;
    public static final int imageView_WeekView_CourseListItem_Ispublic = 2131427815;
    public static final int imageView_WeekView_NextWeek = 2131427795;
    public static final int imageView_WeekView_Options = 2131427796;
    public static final int imageView_WeekView_PreviousWeek = 2131427791;
    public static final int imageView_next = 2131427777;
    public static final int imageView_previous = 2131427775;
    public static final int imageView_timeTable_save_activity_img = 2131427763;
    public static final int intro_root = 2131427703;
    public static final int item_root_bg = 2131427758;
    public static final int layout_intro_title = 2131427704;
    public static final int layout_nextpage = 2131427478;
    public static final int layout_today = 2131427479;
    public static final int linearLayout_CourseAdd_EditGrid_CourseEditZone = 2131427501;
    public static final int linearLayout_CourseView_Table = 2131427659;
    public static final int linearLayout_CourseView_Table_Body = 2131427669;
    public static final int linearLayout_CourseView_Table_Tail = 2131427670;
    public static final int linearLayout_CourseView_Table_Title = 2131427660;
    public static final int linearLayout_Main = 2131427828;
    public static final int linearLayout_body = 2131427472;
    /**
     * body1 to body4 are 2131427474 to 2131427477, and plain linearLayout_body just before them is
     * 2131427472. That leaves 2131427473 in between, which belongs to footer. The gap is why an
     * index such as linearLayout_body + n would not reach body1 to body4 in a straight run.
     */
    public static final int linearLayout_body1 = 2131427474;
    public static final int linearLayout_body2 = 2131427475;
    public static final int linearLayout_body3 = 2131427476;
    public static final int linearLayout_body4 = 2131427477;
    public static final int linearLayout_weekview_calendar_body = 2131427809;
    public static final int linear_weekview_calendar_head = 2131427800;
    /**
     * This id belongs to the app, so it is a different value from the platform's
     * android.R.id.list. A ListActivity or ListFragment looks for the platform id. A view that
     * only carries this one will not be picked up as the list by those classes.
     */
    public static final int list = 2131427444;
    public static final int listView_CourseList_List = 2131427599;
    public static final int listView_CoursePool_List = 2131427623;
    public static final int listView_DepartmentList_List = 2131427690;
    public static final int listView_EndWeek = 2131427728;
    public static final int listView_IntervalWeek = 2131427733;
    public static final int listView_SchoolList_List = 2131427741;
    public static final int listView_StartWeek = 2131427723;
    public static final int listView_WeekView_GridCourse = 2131427799;
    public static final int list_item_layout = 2131427450;
    public static final int location_layout = 2131427715;
    public static final int mid_layout = 2131427710;
    public static final int negative_button = 2131427709;
    /**
     * The origin_* and new_* ids come in pairs of item, start time and end time. Their values are
     * interleaved with the two waveline ids, at 2131427765 to 2131427773. Address them by field
     * name, not by expecting each pair to be neighbours.
     */
    public static final int new_end_time = 2131427773;
    public static final int new_item = 2131427770;
    public static final int new_start_time = 2131427771;
    public static final int next = 2131427470;
    public static final int nextpage = 2131427480;
    public static final int origin_end_time = 2131427769;
    public static final int origin_item = 2131427765;
    public static final int origin_start_time = 2131427767;
    public static final int picker_layout = 2131427711;
    public static final int place = 2131427484;
    public static final int positive_button = 2131427708;
    public static final int previous = 2131427469;
    public static final int radioButton_AccountInformation_Graduate = 2131427388;
    public static final int radioButton_AccountInformation_Undergraduate = 2131427387;
    /**
     * The group and its two buttons run 2131427386 (group), 2131427387 (Undergraduate), 2131427388
     * (Graduate). RadioGroup.getCheckedRadioButtonId() returns one of the two button ids, or -1
     * when neither is checked. Code that compares its result should test against these fields and
     * handle -1 as a separate case.
     */
    public static final int radioGroup_AccountInformation_SelectUserType = 2131427386;
    public static final int reativeLayout_SearchBar_Root = 2131427754;
    public static final int relativeLayout_About_Contact = 2131427343;
    public static final int relativeLayout_About_Content = 2131427336;
    public static final int relativeLayout_About_Email = 2131427346;
    public static final int relativeLayout_About_Feedback = 2131427340;
    public static final int relativeLayout_About_Logo = 2131427332;
    /**
     * This is the lowest value in the table: 2131427328 = 0x7F0B0000, entry 0. The numbers follow
     * the order the ids were declared across the resources, not the order of the names. That is
     * why a field near the end of the alphabet can hold the smallest value. Every value must match
     * the id in the resource table packaged with the app. If one does not, findViewById finds a
     * different view or returns null.
     */
    public static final int relativeLayout_About_Root = 2131427328;
    public static final int relativeLayout_About_Title = 2131427329;
    public static final int relativeLayout_About_Update = 2131427337;
    public static final int relativeLayout_AccountChangePassword_Confirm = 2131427365;
    public static final int relativeLayout_AccountChangePassword_Content = 2131427351;
    public static final int relativeLayout_AccountChangePassword_CurrentAccount = 2131427353;
    public static final int relativeLayout_AccountChangePassword_NewPassword = 2131427359;
    public static final int relativeLayout_AccountChangePassword_OldPassword = 2131427356;
    public static final int relativeLayout_AccountChangePassword_Operator = 2131427352;
    public static final int relativeLayout_AccountChangePassword_RepeatPassword = 2131427362;
    public static final int relativeLayout_AccountChangePassword_Root = 2131427350;
    public static final int relativeLayout_AccountChangePassword_Title = 2131427367;
    public static final int relativeLayout_AccountInformation_Content = 2131427371;
    public static final int relativeLayout_AccountInformation_Root = 2131427370;
    public static final int relativeLayout_AccountInformation_SelectConfirm = 2131427389;
    public static final int relativeLayout_AccountInformation_SelectDepartment = 2131427376;
    public static final int relativeLayout_AccountInformation_SelectEnrollYear = 2131427380;
    public static final int relativeLayout_AccountInformation_SelectSchool = 2131427372;
    public static final int relativeLayout_AccountInformation_SelectUserType = 2131427384;
    public static final int relativeLayout_AccountInformation_Title = 2131427391;
    public static final int relativeLayout_AccountRegister_Confirm = 2131427406;
    public static final int relativeLayout_AccountRegister_Content = 2131427395;
    public static final int relativeLayout_AccountRegister_NewPassword = 2131427400;
    public static final int relativeLayout_AccountRegister_Operator = 2131427396;
    public static final int relativeLayout_AccountRegister_RepeatPassword = 2131427403;
    public static final int relativeLayout_AccountRegister_Root = 2131427394;
    public static final int relativeLayout_AccountRegister_Title = 2131427408;
    public static final int relativeLayout_AccountRegister_Username = 2131427397;
    public static final int relativeLayout_AccountSetting_ChangePassword = 2131427434;
    public static final int relativeLayout_AccountSetting_ChangeUserInformaion = 2131427431;
    public static final int relativeLayout_AccountSetting_Content_Login = 2131427426;
    public static final int relativeLayout_AccountSetting_Content_NoLogin = 2131427412;
    public static final int relativeLayout_AccountSetting_CurrentAccount = 2131427429;
    public static final int relativeLayout_AccountSetting_Login = 2131427424;
    public static final int relativeLayout_AccountSetting_LoginOperator = 2131427428;
    public static final int relativeLayout_AccountSetting_Password = 2131427421;
    public static final int relativeLayout_AccountSetting_Register = 2131427413;
    public static final int relativeLayout_AccountSetting_Root = 2131427411;
    public static final int relativeLayout_AccountSetting_Title = 2131427437;
    public static final int relativeLayout_AccountSetting_Username = 2131427418;
    public static final int relativeLayout_CourseAddListUpdate_ContentInput = 2131427562;
    public static final int relativeLayout_CourseAddListUpdate_Coursename = 2131427563;
    public static final int relativeLayout_CourseAddListUpdate_Footer = 2131427561;
    public static final int relativeLayout_CourseAddListUpdate_Interval = 2131427585;
    public static final int relativeLayout_CourseAddListUpdate_Openclass = 2131427572;
    public static final int relativeLayout_CourseAddListUpdate_Place = 2131427575;
    public static final int relativeLayout_CourseAddListUpdate_Root = 2131427559;
    public static final int relativeLayout_CourseAddListUpdate_Shortname = 2131427566;
    public static final int relativeLayout_CourseAddListUpdate_Teachername = 2131427569;
    public static final int relativeLayout_CourseAddListUpdate_Time = 2131427578;
    public static final int relativeLayout_CourseAddListUpdate_Title = 2131427589;
    public static final int relativeLayout_CourseAddListUpdate_to_interest_activity = 2131427593;
    public static final int relativeLayout_CourseAddList_Body = 2131427534;
    public static final int relativeLayout_CourseAddList_Group_AddNew_Root = 2131427539;
    public static final int relativeLayout_CourseAddList_Group_Pickable_Root = 2131427541;
    public static final int relativeLayout_CourseAddList_Item_Course_Root = 2131427543;
    public static final int relativeLayout_CourseAddList_Item_Existed_Course_Root = 2131427547;
    public static final int relativeLayout_CourseAddList_Item_Pickable_Course_Root = 2131427552;
    public static final int relativeLayout_CourseAddList_Item_SubInformaion = 2131427545;
    public static final int relativeLayout_CourseAddList_Item_Title_Root = 2131427557;
    public static final int relativeLayout_CourseAddList_Root = 2131427533;
    public static final int relativeLayout_CourseAddList_Title = 2131427536;
    public static final int relativeLayout_CourseAdd_AddNewCourse = 2131427495;
    public static final int relativeLayout_CourseAdd_Body = 2131427486;
    public static final int relativeLayout_CourseAdd_CoursePoolEntry = 2131427492;
    public static final int relativeLayout_CourseAdd_EditGrid_EditItem_ClassNameInput = 2131427510;
    public static final int relativeLayout_CourseAdd_EditGrid_EditItem_Editable = 2131427507;
    public static final int relativeLayout_CourseAdd_EditGrid_EditItem_Editable_SelectClassName = 2131427508;
    public static final int relativeLayout_CourseAdd_EditGrid_EditItem_Editable_SelectShortName = 2131427514;
    public static final int relativeLayout_CourseAdd_EditGrid_EditItem_Editable_SelectTeacherName = 2131427518;
    public static final int relativeLayout_CourseAdd_EditGrid_EditItem_ShortNameInput = 2131427516;
    public static final int relativeLayout_CourseAdd_EditGrid_EditItem_TeahcerNameInput = 2131427520;
    public static final int relativeLayout_CourseAdd_EditGrid_EditItem_Title = 2131427505;
    public static final int relativeLayout_CourseAdd_EditGrid_Title = 2131427502;
    public static final int relativeLayout_CourseAdd_Footer = 2131427491;
    public static final int relativeLayout_CourseAdd_Root = 2131427485;
    public static final int relativeLayout_CourseAdd_Title = 2131427487;
    public static final int relativeLayout_CourseList_AddNewCourse = 2131427608;
    public static final int relativeLayout_CourseList_Content = 2131427597;
    public static final int relativeLayout_CourseList_CoursePoolEntry = 2131427605;
    public static final int relativeLayout_CourseList_Footer = 2131427604;
    public static final int relativeLayout_CourseList_List = 2131427598;
    public static final int relativeLayout_CourseList_Root = 2131427596;
    public static final int relativeLayout_CourseList_SchoolCalendar = 2131427601;
    public static final int relativeLayout_CourseList_SubBar = 2131427600;
    public static final int relativeLayout_CourseList_Title = 2131427611;
    public static final int relativeLayout_CoursePool_Content = 2131427621;
    public static final int relativeLayout_CoursePool_List = 2131427622;
    public static final int relativeLayout_CoursePool_ListView_Item = 2131427628;
    public static final int relativeLayout_CoursePool_ListView_Item_Root = 2131427629;
    public static final int relativeLayout_CoursePool_Root = 2131427620;
    public static final int relativeLayout_CoursePool_SearchBar = 2131427624;
    public static final int relativeLayout_CoursePool_Title = 2131427625;
    public static final int relativeLayout_CourseView_Content = 2131427641;
    public static final int relativeLayout_CourseView_CourseName = 2131427643;
    public static final int relativeLayout_CourseView_Information = 2131427642;
    public static final int relativeLayout_CourseView_OpenClass = 2131427652;
    public static final int relativeLayout_CourseView_Root = 2131427639;
    public static final int relativeLayout_CourseView_ShortName = 2131427646;
    public static final int relativeLayout_CourseView_StartAndEnd = 2131427656;
    public static final int relativeLayout_CourseView_TeacherName = 2131427649;
    public static final int relativeLayout_CourseView_Title = 2131427671;
    public static final int relativeLayout_CourseView_bottom_layout = 2131427677;
    public static final int relativeLayout_CourseView_bottom_layout_content = 2131427678;
    public static final int relativeLayout_CourseView_share_activity_layout = 2131427684;
    public static final int relativeLayout_CourseView_share_layout = 2131427682;
    public static final int relativeLayout_CourseView_share_layout_content = 2131427683;
    public static final int relativeLayout_CourseView_to_interest_activity_layout = 2131427679;
    public static final int relativeLayout_CousreAdd_EditGrid_EditItem_Editable_ConfirmAndCancel = 2131427528;
    public static final int relativeLayout_CousreAdd_EditGrid_EditItem_Editable_Public = 2131427522;
    public static final int relativeLayout_CousreAdd_EditGrid_EditItem_Editable_SelectTimePlace = 2131427525;
    public static final int relativeLayout_DepartmentList_Content = 2131427688;
    public static final int relativeLayout_DepartmentList_List = 2131427689;
    public static final int relativeLayout_DepartmentList_Root = 2131427687;
    public static final int relativeLayout_DepartmentList_SearchBar = 2131427691;
    public static final int relativeLayout_DepartmentList_Title = 2131427692;
    public static final int relativeLayout_Feedback_Root = 2131427696;
    public static final int relativeLayout_Feedback_Title = 2131427697;
    public static final int relativeLayout_Main = 2131427829;
    /**
     * Like root_background and title, this generic name is not tied to one screen. Any view found
     * through it depends on which content view the lookup runs against.
     */
    public static final int relativeLayout_Root = 2131427615;
    public static final int relativeLayout_SchoolList_Content = 2131427739;
    public static final int relativeLayout_SchoolList_List = 2131427740;
    public static final int relativeLayout_SchoolList_Root = 2131427738;
    public static final int relativeLayout_SchoolList_SearchBar = 2131427742;
    public static final int relativeLayout_SchoolList_Title = 2131427743;
    public static final int relativeLayout_SchoolSearch_Title = 2131427747;
    public static final int relativeLayout_WeekView_CourseListItem_Root = 2131427811;
    public static final int relativeLayout_WeekView_Footer = 2131427798;
    public static final int relativeLayout_WeekView_Option_About = 2131427826;
    public static final int relativeLayout_WeekView_Option_AccountMgr = 2131427820;
    public static final int relativeLayout_WeekView_Option_BasicInfo = 2131427818;
    public static final int relativeLayout_WeekView_Option_CalendarMgr = 2131427822;
    public static final int relativeLayout_WeekView_Option_MyCourse = 2131427816;
    public static final int relativeLayout_WeekView_Option_TimetableMgr = 2131427824;
    public static final int relativeLayout_WeekView_Root = 2131427788;
    public static final int relativeLayout_WeekView_TimeInformation = 2131427792;
    public static final int relativeLayout_WeekView_Title = 2131427790;
    public static final int relativeLayout_timeTable_save_activity_layout = 2131427762;
    public static final int relativeLayout_timeTable_save_layout = 2131427760;
    public static final int relativeLayout_timeTable_save_layout_content = 2131427761;
    public static final int relativeLayout_title = 2131427468;
    public static final int root_background = 2131427440;
    public static final int scrollView_CourseAddListUpdate_Body = 2131427560;
    public static final int scrollView_CourseAdd_EditGrid_CourseEditZone = 2131427500;
    public static final int scrollView_CourseView_Content = 2131427640;
    public static final int start_time = 2131427781;
    public static final int term_description_lalyout = 2131427454;
    public static final int term_end_date_lalyout = 2131427461;
    /**
     * The term date and description layout ids keep the spelling they have in the resources,
     * 'lalyout'. These fields resolve only while the names match exactly.
     */
    public static final int term_start_date_lalyout = 2131427457;
    public static final int textView_About_Contact = 2131427345;
    public static final int textView_About_Copyright = 2131427349;
    public static final int textView_About_Email = 2131427348;
    public static final int textView_About_Feedback = 2131427342;
    public static final int textView_About_Logo_Name = 2131427334;
    public static final int textView_About_Title = 2131427330;
    public static final int textView_About_Update = 2131427339;
    public static final int textView_About_Version = 2131427335;
    public static final int textView_AccountChangePassword_Confirm = 2131427366;
    public static final int textView_AccountChangePassword_CurrentAccount = 2131427355;
    public static final int textView_AccountChangePassword_LabelCurrentAccount = 2131427354;
    public static final int textView_AccountChangePassword_LabelNewPassword = 2131427360;
    public static final int textView_AccountChangePassword_LabelOldPassword = 2131427357;
    public static final int textView_AccountChangePassword_LabelRepeatPassword = 2131427363;
    public static final int textView_AccountChangePassword_Title = 2131427368;
    public static final int textView_AccountInformation_Confirm = 2131427390;
    public static final int textView_AccountInformation_Department = 2131427378;
    public static final int textView_AccountInformation_EnrollYear = 2131427382;
    public static final int textView_AccountInformation_LabelDepartment = 2131427377;
    public static final int textView_AccountInformation_LabelEnrollYear = 2131427381;
    public static final int textView_AccountInformation_LabelSchool = 2131427373;
    public static final int textView_AccountInformation_LabelUserType = 2131427385;
    public static final int textView_AccountInformation_School = 2131427374;
    public static final int textView_AccountInformation_Title = 2131427392;
    public static final int textView_AccountRegister_Confirm = 2131427407;
    public static final int textView_AccountRegister_LabelNewPassword = 2131427401;
    public static final int textView_AccountRegister_LabelRepeatPassword = 2131427404;
    public static final int textView_AccountRegister_LabelUsername = 2131427398;
    public static final int textView_AccountRegister_Title = 2131427409;
    public static final int textView_AccountSetting_ChangePassword = 2131427435;
    public static final int textView_AccountSetting_ChangeUserInformaion = 2131427432;
    public static final int textView_AccountSetting_CurrentAccount = 2131427430;
    public static final int textView_AccountSetting_DescriptionText = 2131427417;
    public static final int textView_AccountSetting_LabelPassword = 2131427422;
    public static final int textView_AccountSetting_LabelUsername = 2131427419;
    public static final int textView_AccountSetting_Login = 2131427425;
    public static final int textView_AccountSetting_Register = 2131427414;
    public static final int textView_AccountSetting_Title = 2131427438;
    public static final int textView_BoLang = 2131427726;
    public static final int textView_CourseAddListUpdate_Interval_1 = 2131427586;
    public static final int textView_CourseAddListUpdate_Interval_2 = 2131427588;
    public static final int textView_CourseAddListUpdate_LabelCoursename = 2131427564;
    public static final int textView_CourseAddListUpdate_LabelOpenclass = 2131427573;
    public static final int textView_CourseAddListUpdate_LabelPlace = 2131427576;
    public static final int textView_CourseAddListUpdate_LabelShortname = 2131427567;
    public static final int textView_CourseAddListUpdate_LabelTeachername = 2131427570;
    public static final int textView_CourseAddListUpdate_LabelTime = 2131427579;
    public static final int textView_CourseAddListUpdate_Time_1 = 2131427580;
    public static final int textView_CourseAddListUpdate_Time_2 = 2131427582;
    public static final int textView_CourseAddListUpdate_Time_3 = 2131427584;
    public static final int textView_CourseAddListUpdate_Title = 2131427590;
    public static final int textView_CourseAddListUpdate_to_interest_activity = 2131427595;
    public static final int textView_CourseAddList_Group_AddNew_Title = 2131427540;
    public static final int textView_CourseAddList_Group_Pickable_Title = 2131427542;
    public static final int textView_CourseAddList_Item_Course_Time = 2131427546;
    public static final int textView_CourseAddList_Item_Course_Title = 2131427544;
    public static final int textView_CourseAddList_Item_Existed_Course_LabelTeacher = 2131427551;
    public static final int textView_CourseAddList_Item_Existed_Course_TeacherName = 2131427550;
    public static final int textView_CourseAddList_Item_Existed_Course_Time = 2131427549;
    public static final int textView_CourseAddList_Item_Existed_Course_Title = 2131427548;
    public static final int textView_CourseAddList_Item_Pickable_Course_LabelTeacher = 2131427556;
    public static final int textView_CourseAddList_Item_Pickable_Course_TeacherName = 2131427555;
    public static final int textView_CourseAddList_Item_Pickable_Course_Time = 2131427554;
    public static final int textView_CourseAddList_Item_Pickable_Course_Title = 2131427553;
    public static final int textView_CourseAddList_Item_Title_Title = 2131427558;
    public static final int textView_CourseAddList_Title = 2131427537;
    public static final int textView_CourseAddMask_Down = 2131427532;
    public static final int textView_CourseAddMask_Up = 2131427531;
    public static final int textView_CourseAdd_AddNewCourse = 2131427497;
    public static final int textView_CourseAdd_CoursePoolEntry = 2131427494;
    public static final int textView_CourseAdd_EditGrid_EditItem_ClassName = 2131427509;
    public static final int textView_CourseAdd_EditGrid_EditItem_OpenClass = 2131427523;
    public static final int textView_CourseAdd_EditGrid_EditItem_SelectTimePlace = 2131427527;
    public static final int textView_CourseAdd_EditGrid_EditItem_ShortName = 2131427515;
    public static final int textView_CourseAdd_EditGrid_EditItem_TeacherName = 2131427519;
    public static final int textView_CourseAdd_EditGrid_EditItem_TimePlace = 2131427526;
    public static final int textView_CourseAdd_EditGrid_EditItem_Title = 2131427506;
    public static final int textView_CourseAdd_EditGrid_Title = 2131427503;
    public static final int textView_CourseAdd_ListView = 2131427489;
    public static final int textView_CourseAdd_Mask_Up = 2131427498;
    public static final int textView_CourseAdd_Title = 2131427488;
    public static final int textView_CourseList_AddNewCourse = 2131427610;
    public static final int textView_CourseList_CoursePoolEntry = 2131427607;
    public static final int textView_CourseList_ListView_Item_CourseName = 2131427616;
    public static final int textView_CourseList_ListView_Item_LabelTeacher = 2131427619;
    public static final int textView_CourseList_ListView_Item_StartAndEndWeek = 2131427617;
    public static final int textView_CourseList_ListView_Item_TeacherName = 2131427618;
    public static final int textView_CourseList_SelectCalendar = 2131427602;
    public static final int textView_CourseList_TableView = 2131427614;
    public static final int textView_CourseList_Title = 2131427612;
    public static final int textView_CoursePool_ListView_Item_CourseName = 2131427630;
    public static final int textView_CoursePool_ListView_Item_Creator = 2131427636;
    public static final int textView_CoursePool_ListView_Item_Grade = 2131427637;
    public static final int textView_CoursePool_ListView_Item_LabelTeacher = 2131427634;
    public static final int textView_CoursePool_ListView_Item_OpenCourse = 2131427632;
    public static final int textView_CoursePool_ListView_Item_Selected = 2131427631;
    public static final int textView_CoursePool_ListView_Item_TeacherName = 2131427635;
    public static final int textView_CoursePool_ListView_Item_Week = 2131427633;
    public static final int textView_CoursePool_Title = 2131427626;
    public static final int textView_CourseView_Label_CourseName = 2131427644;
    public static final int textView_CourseView_Label_OpenClass = 2131427653;
    public static final int textView_CourseView_Label_ShortName = 2131427647;
    public static final int textView_CourseView_Label_StartAndEnd = 2131427657;
    public static final int textView_CourseView_Label_TeacherName = 2131427650;
    public static final int textView_CourseView_OpenClass = 2131427655;
    public static final int textView_CourseView_StartAndEnd = 2131427658;
    public static final int textView_CourseView_Title = 2131427672;
    public static final int textView_CourseView_share_activity_text = 2131427686;
    public static final int textView_CourseView_to_interest_activity_text = 2131427681;
    public static final int textView_DepartmentList_Title = 2131427693;
    public static final int textView_Di = 2131427721;
    public static final int textView_Feedback_Info = 2131427701;
    public static final int textView_Feedback_Submit = 2131427700;
    public static final int textView_Feedback_Title = 2131427698;
    public static final int textView_Information = 2131427638;
    public static final int textView_Lable_Location = 2131427716;
    public static final int textView_Lable_Time = 2131427719;
    public static final int textView_Name = 2131427786;
    public static final int textView_New_Name = 2131427779;
    public static final int textView_Old_Name = 2131427778;
    public static final int textView_SchoolList_Title = 2131427744;
    public static final int textView_SchoolSearch_Title = 2131427748;
    public static final int textView_Time = 2131427720;
    public static final int textView_WeekView_BackToCurrentWeek = 2131427797;
    public static final int textView_WeekView_CourseListItem_ClassName = 2131427812;
    public static final int textView_WeekView_CourseListItem_Place = 2131427814;
    public static final int textView_WeekView_CourseListItem_TeacherName = 2131427813;
    public static final int textView_WeekView_Option_About = 2131427827;
    public static final int textView_WeekView_Option_AccountMgr = 2131427821;
    public static final int textView_WeekView_Option_BasicInfo = 2131427819;
    public static final int textView_WeekView_Option_CalendarMgr = 2131427823;
    public static final int textView_WeekView_Option_MyCourse = 2131427817;
    public static final int textView_WeekView_Option_TimetableMgr = 2131427825;
    public static final int textView_ZhouAndMei = 2131427731;
    public static final int textView_ZhouShangKe = 2131427736;
    public static final int textView_compare = 2131427766;
    public static final int textView_info = 2131427750;
    public static final int textView_search_other = 2131427753;
    public static final int textView_search_submit = 2131427752;
    public static final int textView_timeTable_save_activity_text = 2131427764;
    public static final int textView_total = 2131427776;
    public static final int textView_update = 2131427785;
    public static final int text_layout = 2131427712;
    /**
     * time, today, nextpage and the layout_* ids around 2131427478 to 2131427482 are plain names
     * shared by no other screen in this table. Even so, a rename in the resources must be matched
     * here, or references to the old name stop resolving.
     */
    public static final int time = 2131427482;
    public static final int time_layout = 2131427718;
    public static final int title = 2131427471;
    public static final int title_layout = 2131427441;
    public static final int title_text = 2131427442;
    public static final int to_interest_activity_text = 2131427446;
    public static final int today = 2131427481;
    public static final int trash_button = 2131427714;
    public static final int txt_calendarlist_item_date = 2131427452;
    public static final int txt_calendarlist_item_description = 2131427451;
    public static final int txt_calendarview_item_date = 2131427467;
    public static final int txt_calendarview_item_description = 2131427466;
    public static final int txt_end_date = 2131427463;
    public static final int txt_end_lable = 2131427462;
    public static final int txt_intro_Title = 2131427705;
    public static final int txt_start_date = 2131427459;
    public static final int txt_start_lable = 2131427458;
    public static final int txt_term_lable = 2131427455;
    public static final int txt_timetablelist_item_add = 2131427759;
    public static final int txt_weekview_calendar_body_grid_text = 2131427810;
    /**
     * The eight head cells have adjacent values, 2131427801 to 2131427808 (entries 473 to 480), in
     * the same order as their suffixes 0 to 7. That adjacency holds only for this set of numbers.
     * Adding a new id anywhere before them can shift them, so look up each cell by its own field
     * rather than by head_0 plus an offset.
     */
    public static final int txt_weekview_calendar_head_0 = 2131427801;
    public static final int txt_weekview_calendar_head_1 = 2131427802;
    public static final int txt_weekview_calendar_head_2 = 2131427803;
    public static final int txt_weekview_calendar_head_3 = 2131427804;
    public static final int txt_weekview_calendar_head_4 = 2131427805;
    public static final int txt_weekview_calendar_head_5 = 2131427806;
    public static final int txt_weekview_calendar_head_6 = 2131427807;
    public static final int txt_weekview_calendar_head_7 = 2131427808;
    /**
     * txt_weekview_date is 2131427793 and txt_weekview_week is 2131427794. Both come after the
     * week view title and root ids (2131427790 and 2131427788) in declaration order.
     */
    public static final int txt_weekview_date = 2131427793;
    public static final int txt_weekview_week = 2131427794;
    /**
     * The ids named umeng_analyse_* hold entries 503 to 509 (2131427831 to 2131427837), the top of
     * the range. Views with these ids are looked up by these names, and the names must stay
     * exactly as written here to keep matching.
     */
    public static final int umeng_analyse_app = 2131427831;
    public static final int umeng_analyse_appIcon = 2131427832;
    public static final int umeng_analyse_description = 2131427836;
    public static final int umeng_analyse_notification = 2131427834;
    /**
     * This is the highest value in the table: 2131427837 = 0x7F0B01FD, entry 509. Any id added
     * later gets an entry number of its own in the same 16-bit field. Entries can reach 0xFFFF
     * before the type byte would be touched, so this table is far from that limit.
     */
    public static final int umeng_analyse_progress_bar = 2131427837;
    public static final int umeng_analyse_progress_text = 2131427833;
    public static final int umeng_analyse_title = 2131427835;
    public static final int update_layout = 2131427774;
    /**
     * The two view switchers have unrelated values: 2131427830 here, and 2131427789 for the week
     * view calendar. Each one is found only within the layout that declares it.
     */
    public static final int viewSwitcher_Intro = 2131427830;
    public static final int viewSwitcher_weekview_calendar = 2131427789;
    public static final int waveline1 = 2131427768;
    public static final int waveline2 = 2131427772;
    public static final int webview_intro = 2131427707;
}
