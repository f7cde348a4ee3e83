package Q

/** The material snackbar's data (message, action) under its compiled name. */
typealias i3_2 = androidx.compose.material3.SnackbarData
