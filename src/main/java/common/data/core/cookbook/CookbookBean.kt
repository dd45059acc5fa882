package common.data.core.cookbook

// One saved cookbook: its title and the rows written under it.
class CookbookBean {
    var id: Int = 0
    var date: String? = null
    var title: String = ""
    var goods: MutableList<GoodsItem> = ArrayList()
}
