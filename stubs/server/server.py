#!/usr/bin/env python3
"""Stand-in for the app's backend web server, which cannot be had here.

A small working server: it keeps what the app posts and answers each endpoint the app calls from
what it holds, starting from the seed data in seed.json (and the top-level keys that
seed_*.json files add). It is also the HTTP proxy that every host
the app names is pointed at (the JVM's http(s).proxyHost/Port): plain requests come with an
absolute URL, https ones as CONNECT, answered with TLS from the self-signed certificate that
make-tls.sh writes.

Endpoints live in endpoints_*.py beside this file; each registers handlers with @route(name),
where name is the end of the URL path (e.g. 'api2/signup2'). A handler gets a Request and returns
a dict or list (sent as JSON), a str (sent as text), or (status, body, content type).

Control paths for tests, on http://127.0.0.1:PORT: GET /__stub/posted/<route> lists what was
posted to that route (and whether it came over TLS); POST /__stub/reset goes back to the seed.

Run: python3 stubs/server/server.py [--port 18080] [--tls DIR-with-cert.pem-and-key.pem]
"""
import argparse
import copy
import datetime
import email.parser
import glob
import importlib.util
import json
import os
import ssl
import sys
import threading
import urllib.parse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
ROUTES = {}
LOCK = threading.RLock()


def route(*names):
    def register(fn):
        for n in names:
            ROUTES[n.strip('/')] = fn
        return fn
    return register


def today(offset=0):
    """The y-m-d date offset days from today."""
    return (datetime.date.today() + datetime.timedelta(days=offset)).isoformat()


def day_of(millis):
    """The y-m-d date of an epoch-millisecond time that the app sends."""
    return datetime.date.fromtimestamp(int(millis) / 1000).isoformat()


class Store:
    """What the server holds: the seed, and every request body posted to each route."""

    def __init__(self):
        self.reset()

    def reset(self):
        with open(os.path.join(HERE, 'seed.json'), encoding='utf-8') as f:
            self.seed = json.load(f)
        for path in sorted(glob.glob(os.path.join(HERE, 'seed_*.json'))):
            with open(path, encoding='utf-8') as f:
                self.seed.update(json.load(f))
        self.data = copy.deepcopy(self.seed)
        self.posted = {}

    def employee(self, eid):
        return next((e for e in self.data['employees'] if e['eid'] == str(eid)), None)

    def schools(self):
        for b in self.data['blocks']:
            for np in b['nyay_panchayats']:
                for s in np['schools']:
                    yield b, np, s

    def school(self, udios):
        return next((s for _, _, s in self.schools() if s['udios'] == str(udios)), None)

    def staff(self, block):
        """The employees who work in the block (an officer's "blocks", else its "block")."""
        return [e for e in self.data['employees'] if block in e.get('blocks', [e.get('block')])]

    def marks(self, day=None):
        """{(date, teacher id): status} of the attendance marks held (the seed's, then each one posted;
        a later mark of the same day replaces an earlier one), only the day's when a day is given."""
        found = {(m['date'], m['teacher_id']): m['status'] for m in self.data['attendance_marks']}
        return {k: v for k, v in found.items() if day in (None, k[0])}

    @staticmethod
    def referred(form):
        """Whether a posted screening form (api/rbsk_insert) refers the child to a centre."""
        return form.get('refer') == 'yes' and form.get('center', '') not in ('', '0000')

    def referrals(self):
        """The referred children: the seed's, then each screening form posted with a referral; a child
        whose latest follow-up (api/rbsk_update) says the case is complete ("yes") is "cured"."""
        rows = [dict(r) for r in self.data['referrals']] + [
            {'employee_id': f['eid'], 'udios': f['sname'], 'children_id': f['id'], 'children_name': f['cname'],
             'guardian': f['guardian'], 'g_mobile': f.get('gmobile', ''), 'gender': f['sex'], 'disease': f['disease'],
             'refer_date': '-'.join(n.zfill(2) for n in f.get('duration', '').split('-')), 'refer_center': f['center'],
             'status': 'refer', 'village': f.get('village', '')}
            for f in self.data.get('child_forms', {}).values() if self.referred(f)]
        for r in rows:
            ups = self.data.get('child_tracking', {}).get(r['children_id'])
            if ups and ups[-1].get('iscomplete', ups[-1].get('iscompleted')) == 'yes':
                r['status'] = 'cured'
        return rows


store = Store()


class Request:
    def __init__(self, method, host, path, query, headers, body):
        self.method, self.host, self.path, self.headers, self.body = method, host, path, headers, body
        self.form = {k: v[-1] for k, v in query.items()}
        self.json = None
        self.files = {}
        ctype = headers.get('Content-Type', '')
        if body and 'application/x-www-form-urlencoded' in ctype:
            self.form.update({k: v[-1] for k, v in urllib.parse.parse_qs(body.decode('utf-8'), keep_blank_values=True).items()})
        elif body and 'json' in ctype:
            self.json = json.loads(body.decode('utf-8'))
            if isinstance(self.json, dict):
                self.form.update({k: v for k, v in self.json.items() if not isinstance(v, (dict, list))})
        elif body and 'multipart/' in ctype:
            msg = email.parser.BytesParser().parsebytes(b'Content-Type: ' + ctype.encode() + b'\r\n\r\n' + body)
            for part in msg.get_payload():
                name = part.get_param('name', header='content-disposition')
                data = part.get_payload(decode=True) or b''
                if part.get_filename():
                    self.files[name] = data
                else:
                    self.form[name] = data.decode('utf-8')
        elif body:
            try:
                self.json = json.loads(body.decode('utf-8'))
            except ValueError:
                pass

    def record(self):
        return {'form': self.form, 'json': self.json, 'files': sorted(self.files), 'tls': self.tls}


class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'
    tls_context = None
    tunnel_host = None

    def log_message(self, fmt, *args):
        if os.environ.get('STUB_SERVER_LOG'):
            sys.stderr.write('stub-server: ' + fmt % args + '\n')

    def do_CONNECT(self):
        self.send_response(200, 'Connection established')
        self.end_headers()
        self.wfile.flush()
        self.tunnel_host = self.path.split(':')[0]
        self.connection = self.tls_context.wrap_socket(self.connection, server_side=True)
        self.rfile = self.connection.makefile('rb')
        self.wfile = self.connection.makefile('wb')
        self.close_connection = False

    def do_GET(self):
        self.serve()

    def do_POST(self):
        self.serve()

    def serve(self):
        url = urllib.parse.urlsplit(self.path)
        host = url.hostname or self.tunnel_host or self.headers.get('Host', '').split(':')[0]
        length = int(self.headers.get('Content-Length') or 0)
        body = self.rfile.read(length) if length else b''
        path = urllib.parse.unquote(url.path).strip('/')
        try:
            if path.startswith('__stub/'):
                result = self.control(path[len('__stub/'):])
            else:
                req = Request(self.command, host, path, urllib.parse.parse_qs(url.query, keep_blank_values=True), self.headers, body)
                req.tls = self.tunnel_host is not None
                name, fn = self.find(path)
                if fn is None:
                    result = (404, 'no such endpoint: ' + path, 'text/plain')
                else:
                    with LOCK:
                        if self.command == 'POST':
                            store.posted.setdefault(name, []).append(req.record())
                        result = fn(req)
        except Exception as e:  # a fault in a handler answers 500 and is printed
            import traceback
            traceback.print_exc()
            result = (500, 'stub server error: %r' % e, 'text/plain')
        self.reply(result)

    @staticmethod
    def find(path):
        parts = path.split('/')
        for i in range(len(parts)):
            name = '/'.join(parts[i:])
            if name in ROUTES:
                return name, ROUTES[name]
        return None, None

    def control(self, what):
        with LOCK:
            if what == 'reset':
                store.reset()
                return {'reset': True}
            if what.startswith('posted/'):
                return store.posted.get(what[len('posted/'):], [])
        return (404, 'unknown control ' + what, 'text/plain')

    def reply(self, result):
        status, ctype = 200, None
        if isinstance(result, tuple):
            status, result, ctype = result
        if isinstance(result, (dict, list)):
            data, ctype = json.dumps(result).encode('utf-8'), ctype or 'application/json'
        elif isinstance(result, bytes):
            data = result
        else:
            data = str(result).encode('utf-8')
        self.send_response(status)
        self.send_header('Content-Type', (ctype or 'text/html') + ('; charset=utf-8' if not isinstance(result, bytes) else ''))
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)
        self.wfile.flush()


def load_endpoints():
    for path in sorted(glob.glob(os.path.join(HERE, 'endpoints_*.py'))):
        name = os.path.splitext(os.path.basename(path))[0]
        spec = importlib.util.spec_from_file_location(name, path)
        module = importlib.util.module_from_spec(spec)
        spec.loader.exec_module(module)


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument('--port', type=int, default=18080)
    ap.add_argument('--tls', default=None, help='folder with cert.pem and key.pem')
    args = ap.parse_args()
    sys.modules.setdefault('server', sys.modules[__name__])
    load_endpoints()
    if args.tls:
        ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
        ctx.load_cert_chain(os.path.join(args.tls, 'cert.pem'), os.path.join(args.tls, 'key.pem'))
        Handler.tls_context = ctx
    httpd = ThreadingHTTPServer(('127.0.0.1', args.port), Handler)
    httpd.daemon_threads = True
    print('stub server on 127.0.0.1:%d' % args.port, flush=True)
    httpd.serve_forever()


if __name__ == '__main__':
    main()
