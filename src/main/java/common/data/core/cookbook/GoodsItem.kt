package common.data.core.cookbook

// One row of a cookbook: a name, its value, and whether it is ticked.
class GoodsItem {
    var name: String = ""
    var value: String = ""
    var selected: Boolean = false
}
