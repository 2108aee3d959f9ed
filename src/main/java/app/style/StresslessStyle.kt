package app.style

/**
 * Stylesheet of the HTML_STRESSLESS mail, returned as an inline style block to embed in HTML: the
 * classes of the report page (logo, project image, user info, rows), with the logo centred above
 * the content instead of floating beside the user info.
 */
object StresslessStyle : () -> String {
    override fun invoke() = """<style>
                 body{
                     font-family: Helvetica, Arial, sans-serif;
                     font-size: 110%;
                     color: #333333;
                }
                 h2{
                     border-bottom: 1px solid #cccccc;
                     font-weight: normal;
                }
                 .logo-img{
                     width: auto;
                     height: 80;
                     display: block;
                     margin-left: auto;
                     margin-right: auto;
                }
                 .project-img{
                     width: auto;
                     height: 30%;
                     display: block;
                     margin-left: auto;
                     margin-right: auto;
                }
                 .user-info{
                     text-align: right;
                     margin-top: 20;
                }
                 .row{
                     width: 90rem;
                     margin-right: auto;
                     margin-left: auto;
                }
            </style>"""
}
