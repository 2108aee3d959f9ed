/*
 * Supplies a constant CSS block for a float-based twelve-column layout: .row is a 94%-wide centred
 * container whose overflow auto encloses its floated .column cells, and each .large-N class sets a
 * column's width to N twelfths. Row variants change only vertical padding, with a solid bottom
 * border for table rows and extra top padding for the starting row, while the last classes zero
 * paragraph margins and set italic ids and bold main items.
 */
package app.style

object RowStyle : () -> String {

    /**
     * Example: a row holding .column.large-4 and .column.large-8 gets 33.33333% + 66.66667% =
     * 100%, so both fit on one line; box-sizing border-box keeps the 0.9375rem side padding inside
     * those widths rather than adding to them, which would push the last column onto a new line.
     */
    override fun invoke() = """<style>
                body{
                    font-family: Roboto, sans serif;
                }
                 .row{
                     width: 94%;
                     overflow: auto;
                     border-width: 1px;
                     height: auto;
                     margin-right: auto;
                     margin-left: auto;
                }
                 .row-table{
                     border-bottom-style: solid;
                     padding-bottom: 6px;
                     padding-top: 6px;
                }
                 .row-big{
                     padding-bottom: 10px;
                     padding-top: 2px;
                }
                 .row-start{
                     padding-bottom: 10px;
                     padding-top: 80px;
                }
                 .column{
                     width:100%;
                     height: auto;
                     float: left;
                     padding-left: .9375rem;
                     padding-right: .9375rem;
                     box-sizing: border-box;
                }
                 .large-1{
                     width: 8.33333%;
                }
                 .large-2{
                     width: 16.66667%;
                }
                 .large-3{
                     width: 25%;
                }
                 .large-4{
                     width: 33.33333%;
                }
                 .large-5{
                     width: 41.66667%;
                }
                 .large-6{
                     width: 50%;
                }
                 .large-7{
                     width: 58.33333%;
                }
                 .large-8{
                     width: 66.66667%;
                }
                 .large-9{
                     width: 75%;
                }
                 .large-10{
                     width: 83.33333%;
                }
                 .large-11{
                     width: 91.66667%;
                }
                 .large-12{
                     width: 100%;
                }
                 p {
                     margin: 0;
                     padding: 0;
                }
                 .pid{
                     font-style: italic;
                }
                 .main-item{
                     font-weight: bold;
                }
        </style>"""
}
