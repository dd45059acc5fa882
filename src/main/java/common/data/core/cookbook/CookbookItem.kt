package common.data.core.cookbook

// The list screen's name for a saved cookbook; it is the same record the editor saves.
typealias CookbookItem = CookbookBean
