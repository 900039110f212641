/*
 * Copies every field of an OrgMeta into the app's shared preferences under fixed keys, using the
 * application instance as the Context.
 */
package com.zoho.campaigns.util

import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.domain.org.model.OrgMeta

object OrgUtil {

    fun saveOrgDetails(orgMeta:OrgMeta){
        BaseApplication.baseApplication.run {
            // All twelve values go into one editor, so apply stores them together as a single
            // batch of changes. The later write to disk happens without blocking the caller.
            SharedPreferenceManager.getSharedPreference(this).edit().run{
                putString("org_id", orgMeta.orgId)
                putString("org_name", orgMeta.orgName)
                putString("role_name", orgMeta.orgRole)
                putString("workspace_role", orgMeta.workspaceRole)
                putBoolean("is_topic_enabled", orgMeta.isTopicEnabled)
                putBoolean("is_topic_new_flow_enabled", orgMeta.isTopicNewFlowEnabled)
                putBoolean("is_brand_product_topic", orgMeta.isBrandProductTopic)
                putBoolean("is_gdpr_enabled", orgMeta.isGDPREnabled)
                putBoolean("is_new_roles_enabled", orgMeta.isNewRolesEnabled)
                putBoolean("is_workspace_enabled", orgMeta.isWorkspaceEnabled)
                putString("workspace_id", orgMeta.workspaceId)
                putString("workspace_name", orgMeta.workspaceName)
            }.apply()
        }
    }
}
