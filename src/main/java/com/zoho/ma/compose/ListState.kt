/*
 * Describes the states a list screen moves through, each carrying the list's ListModifiers.
 * Refresh, Search and LoadMore also carry an optional search query, and LoadMore adds the index to
 * continue from.
 */
package com.zoho.ma.compose

sealed class ListState(val listModifiers: ListModifiers) {
    class Loading(listModifiers: ListModifiers) : ListState(listModifiers) {}

    class Refresh(val searchQuery: String?, listModifiers: ListModifiers) : ListState(listModifiers) {}

    class Search(val searchQuery: String?, listModifiers: ListModifiers) : ListState(listModifiers) {}

    class LoadMore(val fromIndex: Int, val searchQuery: String?, listModifiers: ListModifiers) : ListState(listModifiers) {}

    class Done(listModifiers: ListModifiers) : ListState(listModifiers) {}

    class Reset(listModifiers: ListModifiers) : ListState(listModifiers) {}

    class NavigateBack(listModifiers: ListModifiers) : ListState(listModifiers) {}
}
