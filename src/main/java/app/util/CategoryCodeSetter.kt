package app.util

interface CategoryCodeSetter {

    fun setCategoryCode(categoryCode: String)
}
