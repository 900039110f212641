package com.zoho.displayfields;

import com.zoho.displayfields.helper.DFFieldData;
import com.zoho.displayfields.helper.DFIcon;
import com.zoho.displayfields.helper.DFLargeScreen;
import com.zoho.displayfields.helper.DFLayoutOptions;
import com.zoho.displayfields.preview.data.helper.LayoutData;
import com.zoho.displayfields.table.DFAddIcon;
import com.zoho.displayfields.table.DFCustomizerTableTextProperties;
import com.zoho.displayfields.toolbar.DFToolBarConfig;
import com.zoho.displayfields.toolbar.primaryAction.ToolBarAction;

import java.util.List;

/**
 * Contract a host implements to supply fields, preview data, table cell types, screen sizes and
 * styling to the customizer.
 */
public interface DFCustomizerInfoProvider {

    /*
      Modification of toolbar design.
    */
    @SuppressWarnings("unused")
    DFToolBarConfig modifyToolBarConfig();

    /*
      Modification of main title.
    */
    @SuppressWarnings("unused")
    DFCustomizerTableTextProperties modifyCustomizerTableTitleStyle();

    /*
      Modification of add button.
    */
    @SuppressWarnings("unused")
    DFAddIcon modifyCustomizerTableAddIcon();

    /*
      Customization of the toolbar primary action.
     */
    @SuppressWarnings("unused")
    ToolBarAction setToolBarActionButton();

    /**
     *  Get list of {@link DFFieldData} data source which needs to be populated to customizer
     */
    List<DFFieldData> initFields();

    /*
      Provide preview data for customization
     */
    @SuppressWarnings("unused")
    <T> LayoutData<T> getPreviewData();

    @SuppressWarnings("unused")
    List<DFLayoutOptions> initCellTypesForTable();

    /**
     * Implement this method to provide the list of screen sizes you support.
     * Enables Large Screen in customization.
     *
     * @return List of supported {@link DFLargeScreen.DFCustomizerScreenDetails}
     */
    @SuppressWarnings("unused")
    List<DFLargeScreen.DFCustomizerScreenDetails> supportLargeScreen();

    /**
     * Static fallbacks for the styling hooks. An implementer can return these instead of building
     * its own objects. Every call creates a new object.
     */
    final class DefaultImpls {

        /**
         * Implementation on the interface.
         *
         * @return Default {@link DFToolBarConfig}
         */
        public static DFToolBarConfig modifyToolBarConfig(DFCustomizerInfoProvider provider) {
            // Every field keeps its default.
            return new DFToolBarConfig();
        }

        /**
         * Implementation on the interface.
         *
         * @return Default {@link DFCustomizerTableTextProperties}
         */

        public static DFCustomizerTableTextProperties modifyCustomizerTableTitleStyle(DFCustomizerInfoProvider provider) {
            // Mirrors the toolbar default: every field keeps its default.
            return new DFCustomizerTableTextProperties();
        }

        /**
         * Implementation on the interface.
         *
         * @return Default {@link DFAddIcon}
         */

        public static DFAddIcon modifyCustomizerTableAddIcon(DFCustomizerInfoProvider provider) {
            // Two bundled drawables: the first is the normal add icon, and the second is its
            // disabled variant.
            return new DFAddIcon(new DFIcon.DFIconRes(R.drawable.df_add_icon), new DFIcon.DFIconRes(R.drawable.df_add_icon_disabled));
        }
    }
}
