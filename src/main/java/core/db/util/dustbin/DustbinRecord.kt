package core.db.util.dustbin

// One worry written into the bin.
class DustbinRecord {
    var id: Int = 0
    var content: String = ""
}
