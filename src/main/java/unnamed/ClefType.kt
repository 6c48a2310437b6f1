/*
 * Lists the clef choices, each with two drawable resource IDs, clefIcon and clefWhiteIcon.
 * fromIndex maps positions 0 to 7 to the constants in declaration order. Any other number falls
 * back to N, so an out-of-range index such as 8 or -1 never throws.
 */
package unnamed

import com.fennenex.metronomo.R

enum class ClefType constructor(val clefIcon : Int, val clefWhiteIcon : Int) {

    N(R.drawable.n_type_clave, R.drawable.n_type_clave_btn),
    N_N(R.drawable.nn_type_clave, R.drawable.nn_type_clave_btn),
    S_N(R.drawable.sn_type_clave, R.drawable.sn_type_clave_btn),
    N_N_N(R.drawable.nnn_type_clave, R.drawable.nnn_type_clave_btn),
    N_S_N(R.drawable.nsn_type_clave, R.drawable.nsn_type_clave_btn),
    N_S_N_N(R.drawable.nsnn_type_clave, R.drawable.nsnn_type_clave_btn),
    N_N_S_N(R.drawable.nnsn_type_clave, R.drawable.nnsn_type_clave_btn),
    N_N_N_N(R.drawable.nnnn_type_clave, R.drawable.nnnn_type_clave_btn);



    companion object {
        fun fromIndex(clef: Int): ClefType {
            return when (clef) {
                0 -> N
                1 -> N_N
                2 -> S_N
                3 -> N_N_N
                4 -> N_S_N
                5 -> N_S_N_N
                6 -> N_N_S_N
                7 -> N_N_N_N
                else -> N
            }
        }
    }
}
