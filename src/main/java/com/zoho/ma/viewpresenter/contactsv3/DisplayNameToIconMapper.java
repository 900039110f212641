/*
 * Maps a contact field key to the drawable resource id of the icon shown beside that field. Null,
 * unknown and custom keys all share the generic custom-field icon.
 */
package com.zoho.ma.viewpresenter.contactsv3;

import com.zoho.ma.R;

public final class DisplayNameToIconMapper {
    /**
     * Stability flag read by Jetpack Compose; 0 means stable, which fits because the class holds
     * no instance state.
     */
    public static final int $stable = 0;
    /**
     * Singleton handle, though getIcon is static, so callers need not go through it.
     */
    public static final DisplayNameToIconMapper INSTANCE = new DisplayNameToIconMapper();

    /**
     * Private so that INSTANCE remains the only instance.
     */
    private DisplayNameToIconMapper() {
    }

    /**
     * The switch compares keys with String.equals, so matching is exact and case-sensitive. For
     * example, getIcon("Phone") or getIcon(" phone") returns custom_field_16, while
     * getIcon("phone") returns phone_16.
     */
    public static int getIcon(String str) {
        // A switch on a null String would throw NullPointerException, so null is checked first and
        // falls through to the default icon.
        if (str != null) {
            switch (str) {
                case "relationship_status":
                    return R.drawable.relationship_status_16;
                case "secondary_email":
                    return R.drawable.secondary_email_16;
                // The key and the drawable name differ here: the last-updated-time key uses the
                // modified-time icon.
                case "last_updated_time":
                    return R.drawable.modified_time_16;
                case "added_time":
                    return R.drawable.added_time_16;
                case "facebook_handle":
                    return R.drawable.facebook_handle_16;
                // The twitter_handle key uses the x_handle drawable.
                case "twitter_handle":
                    return R.drawable.x_handle_16;
                case "title":
                    return R.drawable.title_16;
                case "contact_owner":
                    return R.drawable.contact_owner_16;
                case "account_owner":
                    return R.drawable.account_owner_16;
                case "lastname":
                    return R.drawable.last_name_16;
                case "firstname":
                    return R.drawable.first_name_16;
                case "gender":
                    return R.drawable.gender_16;
                case "department":
                    return R.drawable.department_16;
                case "phone":
                    return R.drawable.phone_16;
                case "sic_code":
                    return R.drawable.sic_code_16;
                case "account_name":
                    return R.drawable.account_name_16;
                case "industry":
                    return R.drawable.industry_16;
                case "country":
                    return R.drawable.country_16;
                case "city":
                    return R.drawable.city_16;
                case "state":
                    return R.drawable.state_16;
                case "zipcode":
                    return R.drawable.zip_code_16;
                case "address":
                    return R.drawable.address_16;
                case "team":
                    return R.drawable.team_16;
                case "companyname":
                    return R.drawable.company_name_16;
                case "website":
                    return R.drawable.website_16;
                case "lead_stage":
                    return R.drawable.lead_stage_16;
                // Only the hub_lead_source key gets the lead-source icon, and a plain lead_source
                // key is not listed, so it would get the default icon.
                case "hub_lead_source":
                    return R.drawable.lead_source_16;
                case "lead_score":
                    return R.drawable.lead_score_16;
                case "do_not_call":
                    return R.drawable.do_not_call_16;
                case "do_not_call_reason":
                    return R.drawable.do_not_call_reason_16;
                case "note":
                    return R.drawable.note_16;
                case "account_type":
                    return R.drawable.account_type_16;
                case "job_title":
                    return R.drawable.job_title_16;
                case "contact_email":
                    return R.drawable.contact_email_16;
                case "persona":
                    return R.drawable.persona_16;
                case "preferred_language":
                    return R.drawable.preffered_language_16;
                case "rating":
                    return R.drawable.rating_16;
                case "mobile":
                    return R.drawable.mobile_16;
                case "date_of_birth":
                    return R.drawable.date_of_birth_16;
                case "linkedin_handle":
                    return R.drawable.linkedin_handle_16;
                case "number_of_employees":
                    return R.drawable.number_of_employees_16;
                case "work_email":
                    return R.drawable.work_email_16;
                case "total_sales_activity":
                    return R.drawable.total_sales_activity_16;
                case "ip_timezone":
                    return R.drawable.ip_timezone_16;
                case "annual_revenue":
                    return R.drawable.annual_revenue_16;
                case "role":
                    return R.drawable.role_16;
                case "seniority":
                    return R.drawable.seniority_16;
                case "school":
                    return R.drawable.school_16;
                case "middle_name":
                    return R.drawable.middle_name_16;
                case "marital_status":
                    return R.drawable.marital_status_16;
                case "military_status":
                    return R.drawable.military_status_16;
                case "degree":
                    return R.drawable.degree_16;
                case "field_of_study":
                    return R.drawable.field_of_study_16;
                case "graduation_date":
                    return R.drawable.graduation_date_16;
            }
        }
        // Reached only for null or for a key with no case, custom fields included, which gives one
        // shared fallback instead of a missing resource.
        return R.drawable.custom_field_16;
    }
}
