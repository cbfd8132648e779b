package ui

/**
 * The thumbnails for the playlist cell's 2x2 grid: a single image stays alone (it fills the cell);
 * two or more are cut or padded with "" (an empty tile) to the grid's four tiles.
 */
fun List<String>.padImages(): List<String> =
    if (size <= 1) this else take(4) + List((4 - size).coerceAtLeast(0)) { "" }
