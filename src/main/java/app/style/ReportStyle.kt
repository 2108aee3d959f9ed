/*
 * Supplies a fixed CSS style block for report pages: body text at 120% size, h2 headings with a
 * gray bottom border that clear left floats, a logo floated left beside user info floated right, a
 * project image, and a row class 90rem wide centred by auto side margins.
 */
package app.style

object ReportStyle : () -> String {

    /**
     * The raw string keeps its leading spaces and line breaks, which are only whitespace inside
     * the style element and do not change the rules.
     */
    override fun invoke() = """<style>
                 body{
                    font-family: Roboto, sans serif;
                     font-size: 120%;
                }
                 h2{
                     border-bottom:1px solid gray;
                     clear: left;
                }
                 .logo-img{
                     width: auto;
                     height: 120;
                     display: block;
                     margin-left: 20;
                     margin-right: auto;
                     float: left;
                }
                 .project-img{
                     width: auto;
                     height: 30%;
                     display: block;
                     margin-left: 20;
                     margin-right: auto;
                }
                 .user-info{
                     float: right;
                     margin-top: 40;
                }
                 .row{
                     width: 90rem;
                     margin-right: auto;
                     margin-left: auto;
                }
            </style>"""
}
