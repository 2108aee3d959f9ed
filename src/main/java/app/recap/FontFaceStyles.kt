/*
 * Builds the inline stylesheet for the recap HTML page. The caller supplies a font location, which
 * is placed in an @font-face rule as the face named CustomFont, and the body then uses that face
 * at 0.8em. The other rules style page blocks by class: the header logo and user info are floated
 * left and right, project and product titles are bordered, and there are footer price lines and
 * nested shade and option rows. A print media block keeps options, shades, footers, paragraphs and
 * images from splitting across pages, and starts a new page after each project footer.
 */
package app.recap

/**
 * As a (String) -> String function object it can be passed wherever such a function is expected,
 * or called directly as FontFaceStyles(fontUrl). It holds no state, so each call only formats its
 * argument into the same template.
 */
object FontFaceStyles : (String) -> String {
    /**
     * The font string is inserted verbatim between the quotes of url(...), so fonts/recap.ttf
     * yields src: url("fonts/recap.ttf"). In product, shade and option rows the label element
     * takes width 100% while the price keeps nowrap and end alignment, so the price stays on one
     * line at the right edge and the label wraps instead. Option rows are indented 30px, and
     * shades inside an option are indented another 20px.
     */
    override fun invoke(
        font: String
    ): String = """<style>
            @font-face {
                font-family: CustomFont;
                src: url("$font")
            }
            body {
                font-family: CustomFont;
                font-size: 0.8em;
            }
            .content {
                margin-left: 20px;
                margin-right: 20px;
            }
            .general-info {
                overflow: hidden;
            }
            .logo-img {
                width: auto;
                max-width: 40%;
                height: 120;
                object-fit: contain;
                display: block;
                margin-right: auto;
                float: left;
            }
            .project-img {
                width: 60%;
                height: 260px;
                object-fit: contain;
                margin-left: auto;
                margin-right: auto;
                margin-bottom: 40px;
                display: block;
            }
            .user-info {
                float: right;
                margin-top: 120;
            }
            .content {
                margin-left: 20px;
                margin-right: 20px;
            }
            .project-title {
                margin-top: 20px;
                border: 1px solid #444444;
                padding: 10px;
            }
            .composition-title {
                margin-top: 10px;
            }
            .product-title {
                border-bottom: 2px dashed #444444;
                overflow: hidden;
				display: flex;
				flex-direction: row;
				align-items: flex-end;
            }
            .product-title-label {
                width: 100%;
				margin: 2px;
            }
            .product-title-price {
                text-align: end;
                white-space: nowrap;
				margin: 2px;
            }
            .product-footer {
                border-bottom: solid 2px #444444;
                width: 100%;
                margin-bottom: 50px;
            }
            .product-footer-price {
                border: solid 1px #444444;
            }
            .project-footer-price {
                border: solid 3px #444444;
                margin-left: 20px;
                margin-right: 20px;
            }
            .footer-price {
                width: auto;
                padding-left: 10px;
                padding-right: 10px;
                margin-top: 20px;
                margin-bottom: 20px;
            }
            .footer-price-line {
                overflow: hidden;
                padding: 4px;
            }
            .footer-price-label {
                float: left;
            }
            .footer-price-value {
                float: right;
            }
            .shades {
                display: flex;
                flex-direction: row;
				align-items: baseline;
            }
            .option .shades {
                margin-left:20px;
            }
            .shades-title {
                margin-right: 10px;
                white-space: nowrap;
            }
            .shades-content {
                width: 100%;
            }
            .shade-details {
                display: flex;
                flex-direction: row;
				align-items: baseline;
                width: 100%;
            }
            .shade-info {
                width: 100%;
				margin:4px;
            }
            .shade-price {
                text-align: end;
                white-space: nowrap;
				margin:4px;
            }

            .option {
                margin-left: 30px;
            }
            .option-self {
                display: flex;
                flex-direction: row;
				align-items: baseline;
            }
            .option-title {
                margin-right: 10px;
                white-space: nowrap;
            }
            .option-content {
                width: 100%;
            }
            .option-details {
                display: flex;
                flex-direction: row;
				align-items: baseline;
                width: 100%;
            }
            .option-info {
                width: 100%;
				margin:4px;
            }
            .option-price {
                text-align: end;
                white-space: nowrap;
				margin:4px;
            }
            .legal-notice {
                text-align: center;
                color: #999999;
            }

            @media print {
                .option,
                .shades,
                .product-footer,
                .project-footer,
                p,
                img {
                    page-break-inside: avoid;
                }
                .project-footer {
                    page-break-after: always;
                }
            }
        </style>"""
}
