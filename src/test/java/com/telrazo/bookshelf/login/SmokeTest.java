package com.telrazo.bookshelf.login;

import static org.junit.Assert.assertEquals;

import com.telrazo.bookshelf.TestSupport;
import com.telrazo.bookshelf.bean.LoginModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void login() {
        TestSupport.server();
        AtomicReference<Object> got = new AtomicReference<>();
        new LoginReposity().login("reader01", "password01", "").subscribe(got::set, got::set);
        TestSupport.waitFor(() -> got.get() != null);
        System.out.println("GOT " + got.get());
        assertEquals(10001, ((LoginModel) got.get()).uid);
    }
}
