package com.zoho.ma.data.base;

/**
 * Constants for API request parameter keys.
 *
 * All keys use snake_case and are grouped by functionality.
 */
public final class RequestParameters {
    public static final int $stable = 0;

    // Search parameters
    /** Search text for list queries */
    public static final String SEARCH_STRING = "search_string";

    // List parameters
    /** Sort order direction (asc/desc) */
    public static final String SORT_ORDER = "sort_order";

    /** Field to sort by */
    public static final String SORT_BY = "sort_by";

    /** Maximum number of items to return */
    public static final String LIMIT = "limit";

    // Pagination
    /** Starting index for pagination */
    public static final String FROM_INDEX = "from_index";

    // List container
    public static final String FOLDER_ID = "folder_id";

    /**
     * This is the only instance, because the constructor is private. The keys are static String
     * constants, so callers can use them without it.
     */
    public static final RequestParameters INSTANCE = new RequestParameters();

    private RequestParameters() {}
}
