/*
 * Adds two text conditions to a SQL being built, one on shades.name and one on shades.reference,
 * both using the search output's text.
 */
package app.catalog3

import com.talrerel.osmose.core.model.objects.runtime.search.shades.ShadeSearch
import app.sqlquery.SqlBuilder
import app.sqlquery.SqlCondition

internal class ShadeSearchBlock(private val output : ShadeSearch.ShadeSearchOutput)
  : (SqlBuilder) -> Unit {
  override fun invoke(sqlBuilder: SqlBuilder) {
    // Each appendTo result is stored back in needsSeparator, so the next condition knows whether a
    // separator must come before it.
    sqlBuilder.needsSeparator = SqlCondition.create().apply { addText("shades", "name", output.text()) }.appendTo(sqlBuilder.builder, sqlBuilder.needsSeparator, true)
    sqlBuilder.needsSeparator = SqlCondition.create().apply { addText("shades", "reference", output.text()) }.appendTo(sqlBuilder.builder, sqlBuilder.needsSeparator, true)
  }
}
