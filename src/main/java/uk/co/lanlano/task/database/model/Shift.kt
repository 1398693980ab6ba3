/*
 * Holds one shift's display data, built directly or by flattening a RotaJson's scheduleType and
 * patch.
 */
package uk.co.lanlano.task.database.model

import uk.co.lanlano.task.network.task.RotaJson

data class Shift(val name: String,
                 val patch: String?,
                 val color: String,
                 val isAbsence: Boolean,
                 val smets: Int) {

    constructor(rotaJson: RotaJson) : this(
            rotaJson.scheduleType.name,
            if (rotaJson.patch != null) rotaJson.patch.name else "",
            rotaJson.scheduleType.color,
            rotaJson.scheduleType.isAbsence == 1,
            rotaJson.scheduleType.smetsId
    )

}
