#!/bin/sh
# Makes the stand-in server's self-signed certificate for the https hosts the app names, and a
# trust store holding it for the JVM (javax.net.ssl.trustStore). Usage: make-tls.sh OUT-DIR
set -e
out=$1
[ -f "$out/truststore.jks" ] && exit 0
mkdir -p "$out"
openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj /CN=stub-server \
  -addext "subjectAltName=DNS:api.example,DNS:app.example,DNS:health.example,DNS:server.example,DNS:health-reports.example,DNS:portal.example,DNS:reports.example,DNS:training.portal.example" \
  -keyout "$out/key.pem" -out "$out/cert.pem" 2>/dev/null
keytool -importcert -noprompt -alias stub-server -file "$out/cert.pem" -keystore "$out/truststore.jks" -storepass changeit >/dev/null 2>&1
