package com.rensatec.compassBuzz.model.compass_configuration;

public class AssistancePhone {
    private boolean active; //El flag principal que dice si el Assistance esta activo o no
    private String spanishTitle; //El titulo del numero telefonico espanol
    private String englishTitle; //El titulo del numero telefonico ingles
    private String phoneNumber; //El numero de telefono como tal
    private String department; //El departamento que se desea agregar preseleccionado
    private String callReason; //El motivo de la llamada preseleccionado para el Usuario
    private String departmentCode; // codigo del departamento

    /**
     * All seven values are stored as given; the object has no setters, so a change needs a new
     * instance.
     */
    public AssistancePhone(boolean active, String spanishTitle, String englishTitle,
                           String phoneNumber, String department, String callReason, String departmentCode){
        this.active = active;
        this.spanishTitle = spanishTitle;
        this.englishTitle = englishTitle;
        this.phoneNumber = phoneNumber;
        this.department = department;
        this.callReason = callReason;
        this.departmentCode = departmentCode;
    }

    public String getCallReason() {
        return callReason;
    }

    public String getDepartment() {
        return department;
    }

    /**
     * Returned as passed to the constructor, including null.
     */
    public String getDepartmentCode() { return departmentCode; }

    public String getEnglishTitle() {
        return englishTitle;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSpanishTitle() {
        return spanishTitle;
    }

    public boolean isActive(){
        return active;
    }
}
