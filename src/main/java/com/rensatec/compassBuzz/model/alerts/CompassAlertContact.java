package com.rensatec.compassBuzz.model.alerts;

/**
 * Base contact; subclasses override type() to pick the list checked in
 * alertContactIsAssociatedToAlertAccount.
 */
public class CompassAlertContact {
    public enum AlertContactType {
        alertContactType_Unknown,
        alertContactType_EMail,
        alertContactType_PhoneNumber,
        alertContactType_PushNotification
    }

    private String contactNumber;		// Numero de telefono (con el prefijo internacional, en su caso) o direccion de correo electronico
    private String countryCode;
    private String deliveryInformation;	// Informacion de la entrega: movil, casa, etc.

    public CompassAlertContact(String countryCode, String contactNumber, String deliveryInformation) {
        this.countryCode = countryCode;
        this.contactNumber = contactNumber;
        this.deliveryInformation = deliveryInformation;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getDeliveryInformation() {
        return deliveryInformation;
    }

    /**
     * The base class returns Unknown, which matches no delivery list.
     */
    public AlertContactType type() {
        return AlertContactType.alertContactType_Unknown;
    }

}
