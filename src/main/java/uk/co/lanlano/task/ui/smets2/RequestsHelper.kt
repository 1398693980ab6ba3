/*
 * Turns an appointment's job type, supplier and three yes/no flags into an ordered list of
 * Smets2Request rows. createRequest looks the supplier up in supplierDccAdapter to choose one of
 * two builder families, then picks the electric, gas or dual variant. Each builder creates every
 * candidate request up front, with its type code and the matching name from requestName, and adds
 * only the ones the flags ask for. List order comes from the order of the add calls, not from any
 * field of the requests. The companion maps are filled once and only read afterwards.
 */
package uk.co.lanlano.task.ui.smets2

import android.util.ArrayMap
import android.util.SparseArray
import uk.co.lanlano.task.database.model.Smets2Request

class RequestsHelper {

    companion object {
        /**
         * Keyed by the request type code that each builder passes as the third Smets2Request
         * argument, so the display name always comes from the same code. The keys are sparse (1,
         * 2, 5 to 8, 20, 22, 23), which suits SparseArray better than a plain list.
         */
        val requestName = SparseArray<String>().apply {
            put(1, "Elec Install and Commission Meter")
            put(2, "Gas Install and Commission Meter")

            put(20, "Install and commission PPMID")
            put(8, "Install and commission IHD")

            put(23, "Install and join PPMID to ESME")
            put(22, "Install and join PPMID to GSME")

            put(6, "Decommission electric meter")
            put(7, "Decommission gas meter")

            put(5, "Comms hub replacement")
        }

        // Supplier -> DCC adapter: 1 = USmart, 2 = Aprose
        val supplierDccAdapter = ArrayMap<String, Int>().apply {
            // Keys must match the supplierConst given to createRequest exactly, including case; a
            // supplier missing from this map makes createRequest return an empty list.
            put("YU_ENERGY", 2)
            put("UTILITY_WAREHOUSE", 2)
            put("UTILITY_WAREHOUSE_S2", 2)
            put("PURE_PLANET", 1)
            put("ECOTRICITY", 2)
            put("TOTO_ENERGY", 1)
            put("ESB_ENERGY", 1)
            put("GNERGY", 1)

            put("OCTOPUS", 2)
            put("IGLOO_ENERGY", 2)
            put("GREEN_TREE", 2)
            put("PEOPLES_ENERGY", 2)
            put("ORBIT_ENERGY", 1)
            put("GREEN_NETWORK_ENERGY", 1)
            put("BES_UTILITIES", 1)
        }
    }

    /**
     * Dispatches on jobType first, then on the adapter number from supplierDccAdapter. Any other
     * jobType, a supplier not in the map (the lookup gives null) or an adapter value other than 1
     * or 2 returns an empty list. Example: GAS_SMETS_2 for OCTOPUS (adapter 2) with decomRequired
     * and type2DeviceRequired set and commsReplacementRequired clear gives gas decommission (7),
     * gas install (2), then join PPMID to GSME (22).
     */
    fun createRequest(appointmentId: String, jobType: String, supplierConst: String, decomRequired: Boolean, commsReplacementRequired: Boolean, type2DeviceRequired: Boolean): List<Smets2Request> {
        when (jobType) {
            "ELECTRIC_SMETS_2" -> return when (supplierDccAdapter[supplierConst]) {
                2 -> {
                    getElecInstallAndCommissionRequestAprose(appointmentId, decomRequired, commsReplacementRequired, type2DeviceRequired)
                }
                1 -> {
                    getElecInstallAndCommissionRequestUsmart(appointmentId, decomRequired, commsReplacementRequired, type2DeviceRequired)
                }
                else -> emptyList()
            }
            "GAS_SMETS_2" -> return when (supplierDccAdapter[supplierConst]) {
                2 -> {
                    getGasInstallAndCommissionRequestAprose(appointmentId, decomRequired, commsReplacementRequired, type2DeviceRequired)
                }
                1 -> {
                    getGasInstallAndCommissionRequestUsmart(appointmentId, decomRequired, commsReplacementRequired, type2DeviceRequired)
                }
                else -> emptyList()
            }
            "DUAL_FUEL_SMETS_2" -> return when (supplierDccAdapter[supplierConst]) {
                2 -> {
                    getDualInstallAndCommissionRequestAprose(appointmentId, decomRequired, commsReplacementRequired, type2DeviceRequired)
                }
                1 -> {
                    getDualInstallAndCommissionRequestUsmart(appointmentId, decomRequired, commsReplacementRequired, type2DeviceRequired)
                }
                else -> emptyList()
            }
            else -> return ArrayList()
        }
    }

    /**
     * Gas decommission is added before electric, matching their sixth arguments 0 and 1. The PPMID
     * install (20) comes last, after both meter installs. With all three flags set the codes run
     * 7, 6, 5, 1, 2, 20; with none set, 1, 2.
     */
    private fun getDualInstallAndCommissionRequestUsmart(appointmentId: String, decomRequired: Boolean, commsReplacementRequired: Boolean, type2DeviceRequired: Boolean) : List<Smets2Request>{
        val decomElec = Smets2Request("", appointmentId, 6, requestName.get(6), 0, 1)
        val decomGas = Smets2Request("", appointmentId, 7, requestName.get(7), 0, 0)
        val hubReplacement = Smets2Request("", appointmentId, 5, requestName.get(5), 0, 2)
        val install_commission_elec = Smets2Request("", appointmentId, 1, requestName.get(1), 0, 3)
        val install_commission_gas = Smets2Request("", appointmentId, 2, requestName.get(2), 0, 4)
        val install_dcp = Smets2Request("", appointmentId, 20, requestName.get(20), 0, 5)

        val requests = ArrayList<Smets2Request>()

        if (decomRequired){
            requests.add(decomGas)
            requests.add(decomElec)
        }

        if (commsReplacementRequired){
            requests.add(hubReplacement)
        }

        requests.add(install_commission_elec)
        requests.add(install_commission_gas)

        if (type2DeviceRequired){
            requests.add(install_dcp)
        }

        return requests
    }

    /**
     * Uses the two join requests (23 and 22) instead of the PPMID install and adds them before the
     * meter installs, so here list order does not follow the sixth arguments. With all flags set
     * the codes run 7, 6, 5, 23, 22, 1, 2; with none set, 1, 2.
     */
    private fun getDualInstallAndCommissionRequestAprose(appointmentId: String, decomRequired: Boolean, commsReplacementRequired: Boolean, type2DeviceRequired: Boolean) : List<Smets2Request>{
        val decomElec = Smets2Request("", appointmentId, 6, requestName.get(6), 0, 1)
        val decomGas = Smets2Request("", appointmentId, 7, requestName.get(7), 0, 0)
        val hubReplacement = Smets2Request("", appointmentId, 5, requestName.get(5), 0, 2)
        val install_commission_elec = Smets2Request("", appointmentId, 1, requestName.get(1), 0, 3)
        val join_esme = Smets2Request("", appointmentId, 23, requestName.get(23), 0, 4)
        val install_commission_gas = Smets2Request("", appointmentId, 2, requestName.get(2), 0, 5)
        val join_gsme = Smets2Request("", appointmentId, 22, requestName.get(22), 0, 6)

        val requests = ArrayList<Smets2Request>()

        if (decomRequired){
            requests.add(decomGas)
            requests.add(decomElec)
        }

        if (commsReplacementRequired){
            requests.add(hubReplacement)
        }

        if (type2DeviceRequired){
            requests.add(join_esme)
            requests.add(join_gsme)
        }

        requests.add(install_commission_elec)
        requests.add(install_commission_gas)

        return requests
    }

    /**
     * Every single-fuel builder has the same shape: an optional decommission, an optional hub
     * replacement, the meter install that is always added, then an optional type 2 device step.
     * Here all flags false gives only code 2, and all flags true gives 7, 5, 2, 20.
     */
    private fun getGasInstallAndCommissionRequestUsmart(appointmentId: String, decomRequired: Boolean, commsReplacementRequired: Boolean, type2DeviceRequired: Boolean) : List<Smets2Request>{
        val decom = Smets2Request("", appointmentId, 7, requestName.get(7), 0, 0)
        val replacement = Smets2Request("", appointmentId, 5, requestName.get(5), 0, 1)
        val install_commission_gas = Smets2Request("", appointmentId, 2, requestName.get(2), 0, 2)
        val install_dcp = Smets2Request("", appointmentId, 20, requestName.get(20), 0, 3)

        val requests = ArrayList<Smets2Request>()
        if (decomRequired){ requests.add(decom) }
        if (commsReplacementRequired){requests.add(replacement)}

        requests.add(install_commission_gas)

        if (type2DeviceRequired){requests.add(install_dcp)}

        return requests
    }

    /**
     * Same shape as the USmart gas list, but the last step joins the PPMID to the GSME (22)
     * instead of installing a PPMID. All flags true gives 7, 5, 2, 22.
     */
    private fun getGasInstallAndCommissionRequestAprose(appointmentId: String, decomRequired: Boolean, commsReplacementRequired: Boolean, type2DeviceRequired: Boolean) : List<Smets2Request>{
        val decom = Smets2Request("", appointmentId, 7, requestName.get(7), 0, 0)
        val replacement = Smets2Request("", appointmentId, 5, requestName.get(5), 0, 1)
        val install_commission_gas = Smets2Request("", appointmentId, 2, requestName.get(2), 0, 2)
        val join_gsme = Smets2Request("", appointmentId, 22, requestName.get(22), 0, 3)

        val requests = ArrayList<Smets2Request>()
        if (decomRequired){ requests.add(decom) }
        if (commsReplacementRequired){requests.add(replacement)}

        requests.add(install_commission_gas)

        if (type2DeviceRequired){requests.add(join_gsme)}

        return requests
    }

    /**
     * The electric version of the USmart gas builder: electric decommission (6) takes the place of
     * 7, and the electric install (1) is the one step that is always present.
     */
    private fun getElecInstallAndCommissionRequestUsmart(appointmentId: String, decomRequired: Boolean, commsReplacementRequired: Boolean, type2DeviceRequired: Boolean) : List<Smets2Request>{
        val decom = Smets2Request("", appointmentId, 6, requestName.get(6), 0, 0)
        val replacement = Smets2Request("", appointmentId, 5, requestName.get(5), 0, 1)
        val install_commission_elec = Smets2Request("", appointmentId, 1, requestName.get(1), 0, 2)
        val install_dcp = Smets2Request("", appointmentId, 20, requestName.get(20), 0, 3)

        val requests = ArrayList<Smets2Request>()
        if (decomRequired){ requests.add(decom) }
        if (commsReplacementRequired){requests.add(replacement)}

        requests.add(install_commission_elec)

        if (type2DeviceRequired){requests.add(install_dcp)}

        return requests
    }

    /**
     * Ends with join PPMID to ESME (23) when type2DeviceRequired is set. For example,
     * decomRequired and commsReplacementRequired set without a type 2 device gives 6, 5, 1.
     */
    private fun getElecInstallAndCommissionRequestAprose(appointmentId: String, decomRequired: Boolean, commsReplacementRequired: Boolean, type2DeviceRequired: Boolean) : List<Smets2Request>{
        val decom = Smets2Request("", appointmentId, 6, requestName.get(6), 0, 0)
        val replacement = Smets2Request("", appointmentId, 5, requestName.get(5), 0, 1)
        val install_commission_elec = Smets2Request("", appointmentId, 1, requestName.get(1), 0, 2)
        val join_esme = Smets2Request("", appointmentId, 23, requestName.get(23), 0, 3)

        val requests = ArrayList<Smets2Request>()
        if (decomRequired){ requests.add(decom) }
        if (commsReplacementRequired){requests.add(replacement)}

        requests.add(install_commission_elec)

        if (type2DeviceRequired){requests.add(join_esme)}

        return requests
    }


}
