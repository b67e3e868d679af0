/*
 * Groups eleven nested static classes that declare no members; inside EndPoint, the name System
 * refers to the nested class rather than java.lang.System.
 */
package com.sydevia.app.rest;

public class EndPoint {

    public static class System {
    }

    public static class Store {
    }

    public static class Order {
    }

    public static class Technician{
    }

    public static class Weixin{
    }

    public static class Message{
    }

    public static class WebView{
    }

    public static class Michelin{
    }

    public static class Pub{
    }

    public static class NightClub{
    }

    public static class LoveHotel{
    }

}
