package com.rensatec.compassBuzz.commons.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;

/**
 * Shows a DatePicker limited to a minimum and maximum date and reports the choice when the user
 * accepts. Cancel closes without a callback.
 */
public class DatePickerDialogFragment extends BaseDialogFragment {

  /**
   * Interface que permite gestionar la selección de una fecha por parte del usuario
   */
  public interface DateSelectionListener {
    /**
     * Método que se ejecuta al pulsar el boton aceptar
     *
     * @param year Año seleccionado
     * @param monthOfYear Mes seleccionado
     * @param dayOfMonth Dia seleccionado
     */
    void onDateSelected(int year, int monthOfYear, int dayOfMonth);
  }

  private static final String ARG_DAY = "day";

  private static final String ARG_MONTH = "month";

  private static final String ARG_YEAR = "year";

  private static final String ARG_MIN_DATE = "minDate";

  private static final String ARG_MAX_DATE = "maxDate";

  // Listener para gestionar el evento de selección de
  // una fecha por parte del usuario
  private DateSelectionListener listener;

  // Fecha a seleccionar en el calendario
  private int day;

  private int month;

  private int year;

  // Fecha mínima que se puede seleccionar
  private long minDate;

  // Fecha máxima que se puede seleccionar
  private long maxDate;

  // Control datepicker
  @BindView(R.id.datePicker)
  protected DatePicker datePicker;

  /**
   * Crea una nueva instancia
   *
   * @param selectedDay Dia seleccionado
   * @param selectedMonth Mes seleccionado
   * @param selectedYear Año seleccionado
   * @param minDate Fecha mínima seleccionable
   * @param maxDate Fecha máxima seleccionable
   * @param listener Listener donde se gestiona el evento al seleccionar una fecha
   */
  public static DatePickerDialogFragment newInstance(int selectedDay, int selectedMonth, int selectedYear,
                                                     long minDate, long maxDate, DateSelectionListener listener) {
    // Dates and bounds are also kept in arguments, so an instance re-created by the system keeps
    // them. The listener cannot be kept there, so a re-created instance has no listener.
    final DatePickerDialogFragment fragment = new DatePickerDialogFragment();
    final Bundle args = new Bundle();
    args.putInt(ARG_DAY, selectedDay);
    args.putInt(ARG_MONTH, selectedMonth);
    args.putInt(ARG_YEAR, selectedYear);
    args.putLong(ARG_MIN_DATE, minDate);
    args.putLong(ARG_MAX_DATE, maxDate);
    fragment.setArguments(args);
    fragment.listener = listener;
    fragment.day = selectedDay;
    // Months follow DatePicker's zero-based count, so March is 2.
    fragment.month = selectedMonth;
    fragment.year = selectedYear;
    // Bounds are milliseconds since the epoch, as DatePicker.setMinDate and setMaxDate take them.
    fragment.minDate = minDate;
    fragment.maxDate = maxDate;
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.dialogfragment_datepicker, container, false);
    ButterKnife.bind(this, v);
    return v;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    final Bundle args = getArguments();
    if (args != null) {
      day = args.getInt(ARG_DAY, day);
      month = args.getInt(ARG_MONTH, month);
      year = args.getInt(ARG_YEAR, year);
      minDate = args.getLong(ARG_MIN_DATE, minDate);
      maxDate = args.getLong(ARG_MAX_DATE, maxDate);
    }

    // Bounds are set before the date, so updateDate works against the final range.
    datePicker.setMinDate(minDate);
    datePicker.setMaxDate(maxDate);

    datePicker.updateDate(year, month, day);
  }

  /**
   * Metodo llamado cuando el usuario presiona el boton cancelar
   */
  @OnClick(R.id.cancel)
  protected void onCancel() {
    dismiss();
  }

  /**
   * Metodo llamado cuando el usuario presiona el boton aceptar
   */
  @OnClick(R.id.ok)
  protected void onAccept() {
    // The month passed on is zero-based too. The listener runs before the dialog is dismissed.
    if (listener != null) {
      listener.onDateSelected(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
    }
    dismiss();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Requires the fragment to be shown as a dialog, since getDialog() is null otherwise.
    WindowManager.LayoutParams wlp = getDialog().getWindow().getAttributes();
    wlp.windowAnimations = R.style.DialogAnimation;
  }
}
