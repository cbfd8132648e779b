package app.util

interface IdSettable {

    fun setId(id: Int)
}
