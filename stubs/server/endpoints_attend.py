"""Staff attendance (stand-in server): educationapi/upload_attendance (camera/GPS duty attendance),
educationapi/addAttendanceGeoFencing (geofence attendance and the resends) and
educationapi/defineLeave2 (the schools, places and coordinates the geofences are built from).

An attendance record is kept (store.data['attendance'][route]) when it says who sent it, when, in
or out, and where (a fix other than 0,0); the reply lists each record's timestamp with status 1
(kept) or 0, the array the app matches against its gpsattendance rows.
"""
import json

from server import route, store


def accepted(rec):
    try:
        return (isinstance(rec, dict) and str(rec.get('sender_id') or '') != '' and int(rec['timestamp']) > 0
                and rec.get('inout') in (0, 1, 2) and isinstance(rec.get('employee'), list)
                and (float(rec['lat']), float(rec['longitude'])) != (0.0, 0.0))
    except (KeyError, TypeError, ValueError):
        return False


def save_attendance(req, name):
    try:
        records = json.loads(req.form.get('json', ''))
    except ValueError:
        return 'invalid json'
    if not isinstance(records, list):
        return 'invalid json'
    kept = store.data.setdefault('attendance', {}).setdefault(name, [])
    reply = []
    for rec in records:
        ok = accepted(rec)
        if ok and not any(k['timestamp'] == rec['timestamp'] and k['sender_id'] == rec['sender_id'] for k in kept):
            kept.append(rec)
        reply.append({'id': rec.get('timestamp', 0) if isinstance(rec, dict) else 0, 'status': 1 if ok else 0})
    return reply


@route('educationapi/upload_attendance')
def upload_attendance(req):
    return save_attendance(req, 'upload_attendance')


@route('educationapi/addAttendanceGeoFencing')
def add_attendance_geofencing(req):
    return save_attendance(req, 'addAttendanceGeoFencing')


@route('educationapi/defineLeave2')
def define_leave2(req):
    """The schools of the id the app signed in with: a school's own udios, or the employee's school
    (or, without one, the schools of the employee's blocks). Each school's teachers are its places."""
    login = req.form.get('udios', '')
    emp = store.employee(login)
    udios = emp.get('udios') if emp else login
    blocks = emp.get('blocks', [emp.get('block')]) if emp and not udios else []
    found = [(b, np, s) for b, np, s in store.schools() if s['udios'] == udios or b['block'] in blocks]
    if not found:
        return {'status_code': '404', 'udios_detail': []}
    return {'status_code': '200', 'udios_detail': [
        {'block': b['block'], 'nyay_panchayat': np['nyay_panchayat'], 'school_name': s['school'], 'udios': s['udios'],
         'teacher_list': [t['teacher_name'] for t in s['teachers']], 'latitude': s['latitude'], 'longitude': s['longitude']}
        for b, np, s in found]}
