package app.textwatch

/**
 * A person or team mentioned in a comment being written: the display [name] shown in the text
 * from [start] for [length] characters, and the [key] (e-mail, or team key) sent for it.
 */
class MentionSpan {
    var name: String = ""
    var key: String = ""
    var start: Int = 0
    var length: Int = 0
}
