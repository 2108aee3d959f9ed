package app.html

/**
 * Writes the pieces of the HTML documents that the app generates (mails, recaps, reports). Each
 * helper that takes an isHtml flag writes plain text instead when the flag is false.
 */
object EmailHtml {

    /**
     * Text with its line feeds turned into HTML line breaks; unchanged when not HTML. Markup
     * already in the text is kept.
     */
    @JvmStatic
    fun formatText(text: String, isHtml: Boolean): String =
        if (isHtml) text.replace("\r\n", "<br/>").replace("\n", "<br/>") else text

    /** Text in bold; unchanged when not HTML. */
    @JvmStatic
    fun formatTitle(text: String, isHtml: Boolean): String = if (isHtml) "<b>$text</b>" else text

    /** The content in bold when bold is set, else as it is. */
    @JvmStatic
    fun wrap(content: String, bold: Boolean): String = formatTitle(content, bold)

    /** A line break: `<br/>` in HTML, a line feed otherwise. */
    @JvmStatic
    fun appendLineBreak(builder: StringBuilder, isHtml: Boolean) {
        builder.append(if (isHtml) "<br/>" else "\n")
    }

    /** The text, in bold when emphasized. */
    @JvmStatic
    fun appendEmphasized(text: String, builder: StringBuilder, emphasized: Boolean) {
        builder.append(formatTitle(text, emphasized))
    }

    /** A span of the given classes around the content; the bare content when not HTML. */
    @JvmStatic
    fun appendInline(builder: StringBuilder, content: String, classes: CssClasses, isHtml: Boolean) {
        if (isHtml) {
            builder.append("<span").append(classes.attribute()).append('>').append(content).append("</span>")
        } else {
            builder.append(content)
        }
    }

    /** A div of the given classes around the content. */
    @JvmStatic
    fun appendBlock(builder: StringBuilder, content: String, classes: CssClasses) {
        builder.append("<div").append(classes.attribute()).append('>').append(content).append("</div>")
    }

    /** The content as a span (inline) or as a div of the given classes. */
    @JvmStatic
    fun appendTo(builder: StringBuilder, content: String, classes: CssClasses, inline: Boolean) {
        if (inline) appendInline(builder, content, classes, true) else appendBlock(builder, content, classes)
    }

    /**
     * The text between the opening and closing tags, after linesBefore and followed by linesAfter
     * line breaks. Without HTML the tags are left out.
     */
    @JvmStatic
    fun appendWrapped(
        builder: StringBuilder,
        text: String,
        openingTag: String,
        closingTag: String,
        linesBefore: Int,
        linesAfter: Int,
        isHtml: Boolean
    ) {
        repeat(linesBefore) { appendLineBreak(builder, isHtml) }
        if (isHtml) builder.append(openingTag)
        builder.append(text)
        if (isHtml) builder.append(closingTag)
        repeat(linesAfter) { appendLineBreak(builder, isHtml) }
    }

    /**
     * A title of an HTML document: with allEven every title is a section heading (h2) of the same
     * level; otherwise it is the document's main heading (h1).
     */
    @JvmStatic
    @JvmOverloads
    fun appendTitle(title: String, builder: StringBuilder, allEven: Boolean = false) {
        val tag = if (allEven) "h2" else "h1"
        builder.append('<').append(tag).append('>').append(title).append("</").append(tag).append(">\n")
    }
}
