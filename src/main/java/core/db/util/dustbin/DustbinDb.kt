package core.db.util.dustbin

// The dialog's name for the bin's one store, which the fragment lists and empties.
typealias DustbinDb = common.data.helper.store.DustbinStore
