package infocard

import android.view.LayoutInflater
import databinding.InfoCardBinding

/** An info card; its info icon opens a tooltip explaining the card. */
class InfoCardController(val binding: InfoCardBinding, val inflater: LayoutInflater)
