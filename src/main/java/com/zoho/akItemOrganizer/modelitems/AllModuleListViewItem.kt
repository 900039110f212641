/*
 * Models module-list rows as a closed set: groups that can expand and hold modules, and single
 * modules.
 */
package com.zoho.akItemOrganizer.modelitems

sealed class AllModuleListViewItem {
    class GroupItem(var groupDisplayName: String,var isExpanded: Boolean = true,var moduleList: ArrayList<ModuleItem>): AllModuleListViewItem() {
        /**
         * Copies every module too, so editing the copy's list or flags leaves the source
         * unchanged.
         */
        fun deepCopy(): GroupItem {
            val copiedModuleList = ArrayList<ModuleItem>(moduleList.size)
            moduleList.forEach {
                copiedModuleList.add(it.deepCopy())
            }
            return GroupItem(this.groupDisplayName, this.isExpanded, copiedModuleList)
        }

        fun getModuleItemList(): ArrayList<ModuleItem> {
            return moduleList
        }

        /**
         * Keeps the caller's list itself rather than a copy, so the caller's later edits show up
         * in this group.
         */
        fun setModuleItemList(moduleItemList: ArrayList<ModuleItem>) {
            moduleList = moduleItemList
        }

        fun setIsExpanded(isExpanded: Boolean) {
            this.isExpanded = isExpanded
        }
    }
    class ModuleItem(val moduleDisplayName: String, val moduleIcon: Int, val moduleName: String, val moduleEndText: String="") : AllModuleListViewItem() {
        fun deepCopy(): ModuleItem {
            return ModuleItem(this.moduleDisplayName, this.moduleIcon, this.moduleName, this.moduleEndText)
        }
    }
}
