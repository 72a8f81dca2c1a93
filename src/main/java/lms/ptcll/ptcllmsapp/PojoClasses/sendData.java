package lms.ptcll.ptcllmsapp.PojoClasses;

public class sendData {
}
