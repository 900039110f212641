/*
 * A note parser whose prepare step does nothing, so markers and labels keep the defaults set by
 * the base class.
 */
package com.drararex.core.shape.noteParsers

import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.MarkerShape
import com.drararex.core.shape.TextShape
import com.drararex.core.viz.ZChart

class DefaultNoteParser : INoteParser() {

  override fun prepare(
    chart: ZChart,
    markerShape: MarkerShape,
    labelShape: TextShape,
    shape: AbstractShape?
  ) {

  }
}
