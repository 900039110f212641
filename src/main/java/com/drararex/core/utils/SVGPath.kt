/*
 * Turns an SVG path string into a DataPathShape whose listOfPath holds move, line, quadratic,
 * cubic and close objects. parseToDataPathShape walks the text once, collecting digits and
 * separators in numberString. Each command letter calls endPreviousCommand, which parses the
 * buffered numbers for the command seen before it and then records the new letter's command,
 * coordinate mode and group size. constructPreviousCommand slices those numbers into groups and
 * builds each segment through addCommand. It then shifts relative segments by the last non-close
 * segment via relative. A letter's numbers become segments only when the next letter or the end of
 * input arrives.
 */
package com.drararex.core.utils

import com.drararex.core.shape.DataPathShape

/**********************************
 * 将SVG格式的路径命令转化为Path对象
 ***********************************/
object SVGPath {
    /**
     * Parser state lives in this object and is shared by every call. parseToDataPathShape resets
     * it to MOVE, ABSOLUTE and step 2 with an empty buffer before parsing, so each parse starts
     * from the same state.
     */
    private var currentCoOrdinates = CoOrdinates.ABSOLUTE
    /**
     * Count of numbers one segment of the pending command consumes: 1 for H, V and close, 2 for M,
     * L and T, 4 for S and Q, 6 for C.
     */
    private var incrementBy = 2
    /**
     * Command whose numbers are being buffered; flushing the empty buffer before a leading M adds
     * no segment.
     */
    private var currentCommand = CommandType.MOVE
    /**
     * Characters kept inside a number; any other buffered character, such as a comma or space,
     * ends the number in progress.
     */
    private const val NUMBER_SET = "-.0123456789eE"
    /**
     * Raw text typed after the current command letter, cleared by endPreviousCommand once it has
     * been parsed.
     */
    private val numberString: StringBuilder = StringBuilder()

    /* M（m）指令
    绝对坐标M（m）(x1,y1)
    绘制一条或多条从当前点到目标点的直线路径，如果M之后跟多于一个坐标点，则在绘制直线路径之外，相当于隐含了命令L或l（如果使用m指令时，隐含命令是l指令）
    注意：M或l只负责移动当前点位置，但不绘制路径，值得注意的是当M命令后跟了不止一个坐标对时，那么后面那些成对出现的坐标对（比如M命令后面跟的X1、Y1和X2、Y2就是一对）都被认为是隐含的l命令后跟的参数*/
    /*  H（h）指令
    绝对坐标H（h）x
    绘制一条到下一个目标点的水平直线路径，用法举例：H75，代表绘制一条到X轴坐标为75的点的直线*/
    /*V（v）指令
    绝对坐标V（v）y
    绘制一条到下一个目标点的垂直直线路径，用法举例：V45，代表绘制一条到Y轴坐标为45的点的直线*/
    /* L（l）指令
    绝对坐标L（l）(x1,y1)
    绘制一条从当前点到目标点的直线路径，如果L之后跟多于一个坐标点，则相当于隐含了L指令*/
    /*Z或z指令
    直接在一条路径后使用z（无参数），即可以封闭路径*/
    /*C（c）指令
    利用贝塞尔生成曲线（三次），语法是C（c）（x1,y1），（x2,y2），（x3,y3）
    （x3,y3）代表终点，其中2个某线控制点
    当C（c）用于对几条三次贝塞尔曲线时使用，之后可以直接跟多组坐标点，隐含相当于C
    生成C类型曲线时（c，A不用说了），P0就是当前点*/
    /*S（s）语法同C一样（S也是用于生成三次贝塞尔曲线，目的也是为了简化书写，S之后可以直接跟多组坐标点，隐含相当于S
    但是S的使用前提，是上一条指令必须是C或S，且S一定是拥有2个控制点和 1个终点，这时S指令不需要加控制点前缀，因为可基于上一条C或S的最后一个控制点C计算S的第一个控制点
    （上一条指令与S在一起，有点像是“反射”关系）
    如不满足此条件，那S指令就成待定控制点的了（一条指令，少一个控制点，特殊情况下才有出现）
    */
    /*Q（q）指令
    利用贝塞尔生成曲线（二次），语法是Q（q）（x1,y1），（x3,y3）
    其中（x1,y1）为控制点
    当Q（q）用于对几条二次贝塞尔曲线时使用，之后可以直接跟多组坐标点（理解同上面C）*/
    /*T（t）指令
    语法同Q一样（T也是用于生成二次贝塞尔曲线，目的也是为了简化书写，T之后可以直接跟多组坐标点，隐含相当于T
    但是T的使用前提，同S类似，上一条指令必须是Q或T，且T一定是拥有1个控制点和 1个终点，这时T指令不需要加控制点前缀，因为可基于上一条Q或T的最后一个控制点C计算T的控制点（上一条指令与T在一起，有点像是“反射”关系）
    如不满足此条件，，那T指令就成待定控制点的了（一条指令，少一个控制点，特殊情况下才有出现）
    */

    /**
     * 添加指令
     */
    private fun addCommand(previous: DataPathShape.PathObject?, type: CommandType, fs: FloatArray): DataPathShape.PathObject {

        // Builds one segment from a group of numbers in fs; only the first incrementBy slots
        // belong to this group, and in relative mode the values are still offsets that relative
        // turns into positions afterwards.
        return when (type) {
            CommandType.MOVE -> {
                DataPathShape.MovePathObject(fs[0], fs[1])
            }

            CommandType.LINE -> {
                DataPathShape.LinePathObject(fs[0], fs[1])
            }

            CommandType.LINE_HORIZONTAL -> {
                // H keeps the previous segment's y, so after a point at (10,20) H75 gives (75,20).
                // In relative mode y is 0 so that relative adds the previous y, and h5 gives
                // (15,20). In absolute mode with no earlier segment, y is 0.
                DataPathShape.LinePathObject(fs[0], if (currentCoOrdinates == CoOrdinates.ABSOLUTE && previous != null) previous.y else 0f)
            }
            CommandType.LINE_VERTICAL -> {
                // Same rule as H with the axes swapped.
                DataPathShape.LinePathObject(if (currentCoOrdinates == CoOrdinates.ABSOLUTE && previous != null) previous.x else 0f, fs[0])
            }

            CommandType.QUAD_SMOOTH -> {
                var dx1 = 0f
                var dy1 = 0f
                if (previous is DataPathShape.QuadPathObject) {
                    // Reflects the previous quad's control point through its end point: end
                    // (10,10) and control (5,0) give the offset (5,10). Absolute mode adds the end
                    // again to give (15,20), while relative mode leaves the offset for relative to
                    // add, which lands on the same point.
                    dx1 = previous.x - previous.controlX1
                    dy1 = previous.y - previous.controlY1
                    if (currentCoOrdinates == CoOrdinates.ABSOLUTE) {
                        dx1 += previous.x
                        dy1 += previous.y
                    }
                }
                // When the previous segment is not a quad the control stays (0,0), and in relative
                // mode relative then moves it to the previous end point.
                DataPathShape.QuadPathObject(fs[0], fs[1], dx1, dy1)
            }

            CommandType.QUAD_BROKEN -> {
                // Q numbers arrive as control then end point; the end pair is passed first.
                DataPathShape.QuadPathObject(fs[2], fs[3], fs[0], fs[1])
            }

            CommandType.CUBE_SMOOTH -> {
                var dx1 = 0f
                var dy1 = 0f
                var dx2 = 0f
                var dy2 = 0f
                if (previous is DataPathShape.CubicPathObject) {
                    // Reflects the previous cubic's second control point through its end: end
                    // (10,10) and second control (8,4) give (12,16) in absolute mode. Only the
                    // copy in dx1 and dy1 reaches the new segment.
                    dx2 = previous.x - previous.controlX2
                    dy2 = previous.y - previous.controlY2
                    if (currentCoOrdinates == CoOrdinates.ABSOLUTE) {
                        dx2 += previous.x
                        dy2 += previous.y
                    }
                    dx1 = dx2
                    dy1 = dy2
                }
                // S numbers arrive as second control then end point; the end pair goes first, then
                // the reflected point, then the given control.
                DataPathShape.CubicPathObject(fs[2], fs[3], dx1, dy1, fs[0], fs[1])
            }

            CommandType.CUBE_BROKEN -> {
                // C numbers arrive as first control, second control and end point; the end pair
                // fs[4], fs[5] is passed first, then the two controls in input order.
                DataPathShape.CubicPathObject(fs[4], fs[5], fs[0], fs[1], fs[2], fs[3])
            }

            CommandType.CLOSE -> {
                // A close reads nothing from fs.
                DataPathShape.ClosePathObject()
            }
        }

    }

    private fun constructPreviousCommand(list: List<Float>, step: Int, shape: DataPathShape, commandType: CommandType) {
        // Rounds down to whole groups, so leftover numbers are dropped: five numbers with step 2
        // give length 4 and two segments.
        val length = list.size / step * step
        // One array is reused for every group; each command reads only its first step slots, so
        // values left from earlier groups in later slots are never used.
        val fs = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f)
        if (commandType == CommandType.CLOSE) {
            // A close is added once, whatever numbers were buffered after z.
            shape.listOfPath.add(addCommand(shape.listOfPath.lastOrNull(), commandType, fs))
            return
        }
        for (index in 0 until length step step) {
            for (j in 0 until step) {
                fs[j] = list[index + j]
            }
            // The tail is read before each add, so repeated coordinate groups chain off the
            // segment built just before them. A close carries no point (NaN), so it is skipped.
            val tail = shape.listOfPath.lastOrNull { it !is DataPathShape.ClosePathObject }
            // Extra pairs after M or m become lines, so M0 0 10 10 gives a move and then a line to
            // (10,10).
            val command = addCommand(tail, if (commandType == CommandType.MOVE && index > 0) CommandType.LINE else commandType, fs)
            if (currentCoOrdinates == CoOrdinates.RELATIVE) {
                // The offsets are resolved before the segment is stored, so the next group's tail
                // already holds absolute values.
                shape.listOfPath.add(relative(command, tail))
            } else {
                shape.listOfPath.add(command)
            }
        }
    }

    private fun endPreviousCommand(shape: DataPathShape, newCoordinates: CoOrdinates, nextStep: Int, newCommand: CommandType) {
        val numberString = numberString
        val currentNumbers = numberString.toString()
        // The numbers are parsed with the outgoing step, command and mode.
        // constructPreviousCommand and addCommand read currentCoOrdinates, so the fields can only
        // be switched after this call.
        constructPreviousCommand(parseNumbers(currentNumbers), incrementBy, shape, currentCommand)

        incrementBy = nextStep
        currentCommand = newCommand
        currentCoOrdinates = newCoordinates
        // Clearing the buffer keeps the flushed numbers from being parsed again for the new
        // command.
        numberString.setLength(0)
    }

    private fun parseNumbers(currentNumbers: String): java.util.ArrayList<Float> {
        val decimalPositions = ArrayList<Float>()
        val tempString = StringBuilder()
        // Example: "10-5,3e-2" yields 10, -5 and 0.03, because the minus after 'e' stays in the
        // exponent.
        for (i in 0 until currentNumbers.length) {
            val charAt = currentNumbers[i]
            // a '-' starts a new number unless it belongs to an exponent
            if (charAt == '-' && !tempString.endsWith('e') && !tempString.endsWith('E')) {
                if (tempString.isNotEmpty()) {
                    decimalPositions.add(tempString.toString().toFloat())
                    tempString.setLength(0)
                }
                tempString.append(charAt)
            } else if (NUMBER_SET.contains(charAt)) {
                tempString.append(charAt)
            } else if (tempString.isNotEmpty()) {
                // Any other character ends the pending number. A text such as "1.2.3" passes the
                // set check and makes toFloat throw NumberFormatException.
                decimalPositions.add(tempString.toString().toFloat())
                tempString.setLength(0)
            }
        }

        // Adds a number that runs to the end of the text.
        if (tempString.isNotEmpty()) {
            decimalPositions.add(tempString.toString().toFloat())
        }

        return decimalPositions
    }

    /**
     * Adds the previous segment's end point to every point of a segment given as offsets, changing
     * the object in place and returning it. With no previous segment it is returned unchanged, so
     * a leading relative m is read as absolute.
     */
    private fun relative(path: DataPathShape.PathObject, previous: DataPathShape.PathObject?): DataPathShape.PathObject {
        var command = path
        if (previous == null) {
            return command
        }
        when (command) {
            is DataPathShape.LinePathObject -> {
                command.x = previous.x + command.x
                command.y = previous.y + command.y
            }
            is DataPathShape.MovePathObject -> {
                command.x = previous.x + command.x
                command.y = previous.y + command.y
            }
            is DataPathShape.QuadPathObject -> {
                // For relative quad and cubic segments, the end and control points are offsets
                // from the previous segment's end point.
                val quadCommand = command as DataPathShape.QuadPathObject
                val quadPrevious = previous

                quadCommand.x = quadPrevious.x + quadCommand.x
                quadCommand.y = quadPrevious.y + quadCommand.y

                quadCommand.controlX1 = quadPrevious.x + quadCommand.controlX1
                quadCommand.controlY1 = quadPrevious.y + quadCommand.controlY1
            }
            is DataPathShape.CubicPathObject -> {
                val cubicCommand = command as DataPathShape.CubicPathObject
                val cubicPrevious = previous

                cubicCommand.x = cubicPrevious.x + cubicCommand.x
                cubicCommand.y = cubicPrevious.y + cubicCommand.y

                cubicCommand.controlX1 = cubicPrevious.x + cubicCommand.controlX1
                cubicCommand.controlY1 = cubicPrevious.y + cubicCommand.controlY1

                cubicCommand.controlX2 = cubicPrevious.x + cubicCommand.controlX2
                cubicCommand.controlY2 = cubicPrevious.y + cubicCommand.controlY2
            }
        }
        return command
    }

    fun parseToDataPathShape(svgCommands: String): DataPathShape {
        val shape = DataPathShape()
        // The four resets make each call independent of whatever an earlier call left in the
        // shared fields.
        numberString.setLength(0)
        currentCoOrdinates = CoOrdinates.ABSOLUTE
        incrementBy = 2
        currentCommand = CommandType.MOVE

        // SVG path解析
        for (i in 0 until svgCommands.length) {
            val c = svgCommands[i]
            // Each command letter flushes the previous command; everything else, including commas,
            // spaces and exponent letters, goes into the buffer.
            when (c) {
                'h' -> {
                    endPreviousCommand(shape, CoOrdinates.RELATIVE, 1, CommandType.LINE_HORIZONTAL)
                }
                'v' -> {
                    endPreviousCommand(shape, CoOrdinates.RELATIVE, 1, CommandType.LINE_VERTICAL)
                }
                'H' -> {
                    endPreviousCommand(shape, CoOrdinates.ABSOLUTE, 1, CommandType.LINE_HORIZONTAL)
                }
                'V' -> {
                    endPreviousCommand(shape, CoOrdinates.ABSOLUTE, 1, CommandType.LINE_VERTICAL)
                }
                'm' -> {
                    endPreviousCommand(shape, CoOrdinates.RELATIVE, 2, CommandType.MOVE)
                }
                'M' -> {
                    endPreviousCommand(shape, CoOrdinates.ABSOLUTE, 2, CommandType.MOVE)
                }
                'l' -> {
                    endPreviousCommand(shape, CoOrdinates.RELATIVE, 2, CommandType.LINE)
                }
                'L' -> {
                    endPreviousCommand(shape, CoOrdinates.ABSOLUTE, 2, CommandType.LINE)
                }
                's' -> {
                    endPreviousCommand(shape, CoOrdinates.RELATIVE, 4, CommandType.CUBE_SMOOTH)
                }
                'S' -> {
                    endPreviousCommand(shape, CoOrdinates.ABSOLUTE, 4, CommandType.CUBE_SMOOTH)
                }
                't' -> {
                    endPreviousCommand(shape, CoOrdinates.RELATIVE, 2, CommandType.QUAD_SMOOTH)
                }
                'T' -> {
                    endPreviousCommand(shape, CoOrdinates.ABSOLUTE, 2, CommandType.QUAD_SMOOTH)
                }
                'q' -> {
                    endPreviousCommand(shape, CoOrdinates.RELATIVE, 4, CommandType.QUAD_BROKEN)
                }
                'Q' -> {
                    endPreviousCommand(shape, CoOrdinates.ABSOLUTE, 4, CommandType.QUAD_BROKEN)
                }
                'c' -> {
                    endPreviousCommand(shape, CoOrdinates.RELATIVE, 6, CommandType.CUBE_BROKEN)
                }
                'C' -> {
                    endPreviousCommand(shape, CoOrdinates.ABSOLUTE, 6, CommandType.CUBE_BROKEN)
                }
                'z' -> {
                    // z and Z behave the same; the close object is added only when the next letter
                    // or the end of input flushes it.
                    endPreviousCommand(shape, CoOrdinates.ABSOLUTE, 1, CommandType.CLOSE)
                }
                'Z' -> {
                    endPreviousCommand(shape, CoOrdinates.ABSOLUTE, 1, CommandType.CLOSE)
                }
                else -> {
                    numberString.append(c)
                }
            }
        }

        // Flushes the numbers after the last letter; the MOVE and step given here are replaced by
        // the resets at the start of the next call.
        endPreviousCommand(shape, CoOrdinates.ABSOLUTE, 2, CommandType.MOVE)
        return shape
    }


    /**
     * SMOOTH kinds derive their first control point by reflecting the previous segment's, while
     * BROKEN kinds read every control point from the input.
     */
    enum class CommandType {
        MOVE,
        LINE,
        LINE_VERTICAL,
        LINE_HORIZONTAL,
        QUAD_BROKEN,
        QUAD_SMOOTH,
        CUBE_BROKEN,
        CUBE_SMOOTH,
        CLOSE
    }

    /**
     * RELATIVE makes constructPreviousCommand pass each built segment through relative.
     */
    enum class CoOrdinates {
        ABSOLUTE,
        RELATIVE
    }
}
