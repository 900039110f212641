package com.zoho.import_device_contacts;

public final class R {

    public static final class id {
        public static final int alertButtonsLayout = 2131362102;
        public static final int appbarToolbar = 2131362154;
        public static final int barrier2 = 2131362220;
        public static final int buttonNameTextInputLayout = 2131362274;
        public static final int campaignListToolbar = 2131362293;
        public static final int cancelDialog = 2131362303;
        public static final int chip4 = 2131362352;
        public static final int companyName = 2131362408;
        public static final int companyNameFilters = 2131362409;
        public static final int constraintLayout2 = 2131362432;
        public static final int contacts_search = 2131362475;
        public static final int container = 2131362476;
        public static final int divider = 2131362864;
        public static final int done = 2131362875;
        public static final int emailFilters = 2131362924;
        public static final int emailOrPhoneNumber = 2131362927;
        public static final int errorTextView = 2131362982;
        public static final int fileNameAppBarLayout = 2131363038;
        public static final int fileNameEditText = 2131363039;
        public static final int filterRadioButton = 2131363047;
        public static final int filtersScrollview = 2131363059;
        public static final int frameContainer = 2131363141;
        public static final int frameLayout = 2131363142;
        public static final int frameLayout4 = 2131363146;
        public static final int heading = 2131363209;
        public static final int labelFilters = 2131363351;
        public static final int list = 2131363390;
        public static final int loadingFrame = 2131363410;
        public static final int parentContainer = 2131363688;
        public static final int parentCoordinatorLayout = 2131363689;
        public static final int parentToolbarLayout = 2131363693;
        public static final int phoneFilters = 2131363715;
        public static final int profileCardView = 2131363782;
        public static final int profilePhoto = 2131363784;
        public static final int profileText = 2131363785;
        public static final int search = 2131363965;
        public static final int selectCheckbox = 2131364012;
        public static final int selectOrUnselectAll = 2131364013;
        public static final int toolbar = 2131364691;
        public static final int topHackLayout = 2131364711;
        public static final int topLayout = 2131364712;

        private id() {
        }
    }

    public static final class color {
        public static final int box_stroke_color_state_list = 2131100014;
        public static final int idv_actionIconColor = 2131100479;
        public static final int idv_appbar_background = 2131100480;
        public static final int idv_chip_text_color_checked = 2131100481;
        public static final int idv_chip_text_color_unchecked = 2131100482;
        public static final int idv_colorBackgroundAlternate = 2131100483;
        public static final int idv_colorPrimary = 2131100484;
        public static final int idv_divider_color = 2131100485;
        public static final int idv_errorTextBackgroundColor = 2131100486;
        public static final int idv_filterChipBackgroundColor = 2131100487;
        public static final int idv_iceBlue = 2131100488;
        public static final int idv_inappBackground = 2131100489;
        public static final int idv_label_background_color = 2131100490;
        public static final int idv_pure_white = 2131100491;
        public static final int idv_ripple_color = 2131100492;
        public static final int idv_search_background = 2131100493;
        public static final int idv_textInputBoxStrokeColor = 2131100494;
        public static final int idv_white = 2131100495;
        public static final int profile_container_background_color_1 = 2131101278;
        public static final int profile_container_background_color_2 = 2131101279;
        public static final int profile_container_background_color_3 = 2131101280;
        public static final int profile_container_background_color_4 = 2131101281;
        public static final int profile_container_background_color_5 = 2131101282;

        private color() {
        }
    }

    public static final class dimen {
        public static final int baseDialogFragmentHeightFraction = 2131165422;
        public static final int baseDialogFragmentWidthFraction = 2131165423;
        public static final int idvFileNameDialogEditTextMarginHorizontal = 2131165779;
        public static final int idvFileNameDialogToolbarMarginHorizontal = 2131165780;
        public static final int idvFilterMarginStart = 2131165781;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int baseline_deselect_all = 2131230998;
        public static final int baseline_search = 2131231001;
        public static final int baseline_select_all = 2131231002;
        public static final int baseline_settings = 2131231003;
        public static final int error_text_background = 2131231199;
        public static final int ic_arrow_back_24dp = 2131231258;
        public static final int ic_close_24dp = 2131231313;
        public static final int ic_select_all = 2131231436;
        public static final int label_background = 2131231480;

        private drawable() {
        }
    }

    public static final class layout {
        public static final int activity_main_import_device_contacts = 2131558440;
        public static final int contact_item = 2131558509;
        public static final int contact_item_large_layout = 2131558510;
        public static final int device_contacts_filename = 2131558563;
        public static final int filter_item = 2131558582;
        public static final int filter_side_sheet = 2131558583;
        public static final int fragment_contacts = 2131558615;
        public static final int import_contacts_searchview = 2131558693;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu_done_import_device_contacts = 2131689484;
        public static final int menu_file_name_done = 2131689486;

        private menu() {
        }
    }

    public static final class string {
        public static final int global_search_contacts = 2132018273;
        public static final int idv_cancel = 2132018291;
        public static final int idv_companyName = 2132018292;
        public static final int idv_contacts_selected = 2132018293;
        public static final int idv_deselect_all = 2132018294;
        public static final int idv_deviceContacts = 2132018295;
        public static final int idv_done = 2132018296;
        public static final int idv_email_address = 2132018297;
        public static final int idv_error_msg_fileNameEmpty = 2132018298;
        public static final int idv_error_msg_specialChar = 2132018299;
        public static final int idv_error_msg_ungrantedPermission = 2132018300;
        public static final int idv_fileName = 2132018301;
        public static final int idv_label = 2132018302;
        public static final int idv_max_filename = 2132018303;
        public static final int idv_msg_noContacts = 2132018304;
        public static final int idv_phone_contacts = 2132018305;
        public static final int idv_search = 2132018306;
        public static final int idv_select_all = 2132018307;

        private string() {
        }
    }

    public static final class style {
        public static final int CustomSideSheetModalSheetDialog = 2132083033;
        public static final int ShapeAppearanceStyle = 2132083241;
        public static final int SideSheetStyle = 2132083242;
        public static final int Theme_ImportContactsLib = 2132083401;

        private style() {
        }
    }

    private R() {
    }
}
