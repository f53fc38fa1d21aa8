/*
 * Stateless class; two instances differ only by identity, never by data.
 */
package com.valdelio.ebooksystem.event;

public class RefreshProfessionalCourses {

    public  RefreshProfessionalCourses(){

    }

}
